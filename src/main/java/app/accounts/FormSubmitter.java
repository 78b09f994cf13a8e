package app.accounts;

/**
 * A form that EditorDoneListener submits on the keyboard's done action; submit returns whether the
 * action was handled.
 */
public interface FormSubmitter {
    boolean submit();
}
