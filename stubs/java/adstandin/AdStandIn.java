// Shared helper of the ad SDK stand-ins in stubs/java; none of it is an SDK's code. A stand-in ad
// is one solid placeholder view with the word "Ad" that reports shown, clicked and, 5 s (looper
// time) after it showed, closed.
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdStandIn {
    public static final long SHOW_MILLIS = 5000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Whether an SDK's init ran with a non-empty app id. */
    public static boolean ready(String appId) {
        return appId != null && !appId.isEmpty();
    }

    /**
     * Shows the placeholder in parent, or over the activity's content when parent is null. Safe to
     * call from any thread.
     */
    public static void show(final Context context, final ViewGroup parent, final Runnable shown, final Runnable clicked, final Runnable closed) {
        post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup into = parent != null ? parent : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
                final TextView view = new TextView(context);
                view.setText("Ad");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicked.run();
                    }
                });
                into.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                shown.run();
                MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        into.removeView(view);
                        closed.run();
                    }
                }, SHOW_MILLIS);
            }
        });
    }
}
