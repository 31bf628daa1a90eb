package com.hacknife.briefness;

/**
 * Stand-in for hacknife briefness's Briefnessor, not the real library: the binder that a host
 * (activity, fragment, dialog) gets for its layout.
 */
public interface Briefnessor<T> {
    /**
     * Binds the host's layout on source (the host itself, or a view already inflated for it).
     */
    void bind(T host, Object source);

    void bindViewModel(Object viewModel);
}
