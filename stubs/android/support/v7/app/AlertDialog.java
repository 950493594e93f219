// Stand-in for the support library's AlertDialog under its shrunk names: hands on to
// android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
	protected AlertDialog(Context context) {
		super(context);
	}

	// The builder's parameters, under the fields the callers set.
	public static class Params {
		public Context a;
		public CharSequence title;
		public CharSequence message;
		public CharSequence i;
		public DialogInterface.OnClickListener k;
		public CharSequence l;
		public DialogInterface.OnClickListener n;
		public DialogInterface.OnCancelListener s;
	}

	public static class Builder {
		public final Params a = new Params();

		public Builder(Context context) {
			a.a = context;
		}

		public Builder a(CharSequence title) {
			a.title = title;
			return this;
		}

		public Builder b(CharSequence message) {
			a.message = message;
			return this;
		}

		public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
			a.i = text;
			a.k = listener;
			return this;
		}

		public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
			a.l = text;
			a.n = listener;
			return this;
		}

		public AlertDialog a() {
			AlertDialog dialog = new AlertDialog(a.a);
			dialog.setTitle(a.title);
			dialog.setMessage(a.message);
			dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
			dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
			dialog.setOnCancelListener(a.s);
			return dialog;
		}
	}
}
