// Stand-in for the support library's AlertDialog: hands on to android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The support library's AlertDialog extends AppCompatDialog. This stub's dialog is instead the
 * framework android.app.AlertDialog, with only the builder options written here.
 */
public class AlertDialog extends android.app.AlertDialog {
	protected AlertDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context context;
		private CharSequence title;
		private CharSequence message;
		private CharSequence positiveButtonText;
		private DialogInterface.OnClickListener positiveButtonListener;
		private CharSequence negativeButtonText;
		private DialogInterface.OnClickListener negativeButtonListener;
		private DialogInterface.OnCancelListener onCancelListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			positiveButtonText = text;
			positiveButtonListener = listener;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getText(textId), listener);
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			negativeButtonText = text;
			negativeButtonListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getText(textId), listener);
		}

		public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
			onCancelListener = listener;
			return this;
		}

		public AlertDialog create() {
			AlertDialog dialog = new AlertDialog(context);
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.setButton(BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
			dialog.setButton(BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
			dialog.setOnCancelListener(onCancelListener);
			return dialog;
		}
	}
}
