package app.ui.support;

/**
 * A fragment that is offered the back press before its activity handles it.
 */
public interface AdFragmentHost {

    /**
     * @return true when the fragment consumed the back press
     */
    boolean onBackPressed();
}
