/*
 * Single-method contract for anything that reports an on/off state through check().
 */
package app.flags;

public interface BooleanSwitch {
    boolean check();
}
