/*
 * Fragment subclass with a type parameter and no members of its own.
 */
package com.ralvomex.allplayss.abs.ui;

import androidx.fragment.app.Fragment;

public class VFragment<T> extends Fragment {
}
