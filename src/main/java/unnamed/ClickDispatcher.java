/*
 * Click listener that passes a click to one of two handlers chosen by mode, handing over the
 * stored owner, the stored argument and the clicked view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.amplifyframework.devmenu.DevMenuFileIssueFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * 0 sends the click to DevMenuFileIssueFragment.b with a Context argument; any other value
     * sends it to NavigationUI.a with a NavController and an AppBarConfiguration.
     */
    public final int mode;
    public final Object owner;
    public final Object argument;

    /**
     * The caller must pair the mode with owner and argument of the matching types, because onClick
     * casts them and a mismatch throws ClassCastException.
     */
    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DevMenuFileIssueFragment.b((DevMenuFileIssueFragment) this.owner, (Context) this.argument, view);
                return;
            default:
                NavigationUI.a((NavController) this.owner, (AppBarConfiguration) this.argument, view);
                return;
        }
    }
}
