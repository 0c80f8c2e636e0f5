/*
 * Inflates the one-button dialog layout, keeps its title, message and button views for the caller
 * to fill, and wraps the view in a Dialog with no window title. setButton sets the label and
 * routes clicks through ActionClickListener mode 0, handing it this builder and the caller's
 * listener.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.ui.ActionClickListener;

import com.syteVio.app.R;

/** A one-button dialog: title, message and a button that runs its listener, then dismisses. */
public final class DialogBuilder {
    public final Dialog dialog;
    public final TextView titleView;
    public final TextView messageView;
    public final Button button;

    public DialogBuilder(Activity activity) {
        // With no parent, the layout root's layout_ attributes are not applied; the Dialog's
        // content view sizes it.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_one_button, null);
        this.titleView = view.findViewById(R.id.dialog_title);
        this.messageView = view.findViewById(R.id.dialog_message);
        this.button = view.findViewById(R.id.dialog_button);
        this.dialog = new Dialog(activity);
        // The window feature has to be requested before setContentView, or Android throws.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(view);
    }

    public final void setButton(String text, View.OnClickListener listener) {
        this.button.setText(text);
        this.button.setOnClickListener(new ActionClickListener(this, 0, listener));
    }
}
