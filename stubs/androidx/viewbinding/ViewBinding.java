// Stand-in of androidx.viewbinding.ViewBinding, which Android's build plugin ships and no registry serves.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
