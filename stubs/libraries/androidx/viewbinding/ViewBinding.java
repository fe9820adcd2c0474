/*
 * Stand-in for androidx.viewbinding.ViewBinding (the registry serves no viewbinding artifact):
 * the one member that the generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
