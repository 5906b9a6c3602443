package zaltetro;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Container for local variables.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Environment2 {
    public Object parent;
    public Object interpreter;
    public Object values;

    public Object constants = new HashMap<>();

    public Environment2(Environment2 parent, evaluation.Evaluator interpreter) {
        super();
        this.values = new HashMap<>();
        this.parent = parent;
        this.interpreter = interpreter;
    }

    /**
     * Create a child environment.
     */
    public Environment2 createChild() {
        return new Environment2(this, (evaluation.Evaluator) interpreter);
    }

    /**
     * Evaluate any expression in the context of this node.
     * Exceptions will be propagated.
     */
    public scriptvalues.ScriptValue evaluate(scriptvalues.ScriptValue node) {
        return ((evaluation.Evaluator) interpreter).evaluate(this, node);

    }

    /**
     * Evaluate a list node and return the value of the last element. If an
     * element is a {@link scriptvalues.ControlValue} object, stop evaluation, return it and
     * ignore remaining statements. Exceptions will be propagated.
     */
    public scriptvalues.ScriptValue evaluateList(scriptvalues.ScriptList listNode) {
        // An empty list evaluates to ScriptValue.EMPTY.
        scriptvalues.ScriptValue result = scriptvalues.ScriptValue.EMPTY;
        Iterator iterator = listNode.indices();
        while (iterator.hasNext()) {
            int i = (Integer) iterator.next();
            result = ((evaluation.Evaluator) interpreter).evaluate(this, listNode.get(i));
            // A control value stops the loop at once, so later statements never run.
            if (result instanceof scriptvalues.ControlValue) {
                return result;
            }
        }
        return result;
    }

    /**
     * Retrieve the value of a symbol from the store.
     */
    public scriptvalues.ScriptValue get2(String target) {
        if (((Map) values).containsKey(target)) {
            return (scriptvalues.ScriptValue) ((Map) values).get(target);
        } else if (parent != null) {
            return ((Environment2) parent).get2(target);
        }
        // Lookup walks up the parent chain; a name defined nowhere throws instead of returning
        // null.
        throw new IllegalArgumentException(String.format("%s is not defined", target));
    }

    /**
     * Set the value of a symbol in this environment.
     */
    public void define(String target, scriptvalues.ScriptValue to) {
        // Names in constants are silently left unchanged rather than rejected.
        if (((Map) constants).containsKey(target)) {
            return;
        }
        // Defining null removes the local binding, which can reveal a parent's value again.
        if (to == null) {
            ((Map) values).remove(target);
        } else {
            ((Map) values).put(target, to);
        }
    }

    /**
     * Change the value of a symbol in the store.
     */
    public void assign(String target, scriptvalues.ScriptValue to) {
        // Assignment updates the nearest enclosing scope that already defines the name; if none
        // does, it creates a local binding.
        if (!((Map) values).containsKey(target) && parent != null
                && ((Environment2) parent).isDefined(target)) {
            ((Environment2) parent).assign(target, to);
        } else {
            if (((Map) constants).containsKey(target)) {
                return;
            }

            if (to == null) {
                ((Map) values).remove(target);
            } else {
                ((Map) values).put(target, to);
            }
        }
    }

    /**
     * Is a symbol defined in the store?
     */
    public boolean isDefined(String target) {
        if (((Map) values).containsKey(target)) {
            return true;
        } else if (parent != null) {
            return ((Environment2) parent).isDefined(target);
        }
        return false;
    }

}
