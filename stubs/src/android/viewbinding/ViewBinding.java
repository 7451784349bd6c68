/*
 * Stand-in for the viewbinding library's ViewBinding, which ViewDataBinding of
 * com.android.databinding:library 9.5.0 implements. No registry here serves that library.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
