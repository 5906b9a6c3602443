package servicecreate;

/**
 * Injector of the fragment, obtained from its generated component.
 */
public interface Injectable {

    /**
     * Injects the fragment's dependencies.
     */
    void inject();
}
