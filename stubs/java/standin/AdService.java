// Plain stand-in for the two ad networks' services (AdMob and Facebook), shared by their SDK stand-ins
// in stubs/: ad services are not rebuilt here.
package standin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdService {
	/** Set only by tests: when not 0, every ad load fails with this error code. */
	public static int failCode;

	public interface Result {
		void loaded();

		void failed(int errorCode);
	}

	/** Answers a load later on the main looper, never inside the load call. */
	public static void load(final Result result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (failCode != 0) {
					result.failed(failCode);
				} else {
					result.loaded();
				}
			}
		});
	}

	/** Shows an interstitial as a plain full-screen dialog with its unit id and a Close button. */
	public static void showInterstitial(Context context, String unitId, final Runnable onClosed) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView text = new TextView(context);
		text.setText(unitId);
		text.setTextColor(Color.WHITE);
		layout.addView(text);
		Button close = new Button(context);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		layout.addView(close);
		dialog.setContentView(layout);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				onClosed.run();
			}
		});
		dialog.show();
	}
}
