/*
 * A single inject hook with no argument; ActivityComponent implements it by dispatching on its
 * stored target.
 */
package app.zentezo;

/**
 * Component type the recall result activity's component is cast to before injecting; inject takes
 * no argument.
 */
public interface RecallComponent {
    void inject();
}
