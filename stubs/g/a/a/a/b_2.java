// Stand-in for the tooltip library, which can't be had here: a plain dialog that shows a title and
// a text under the target view until a touch anywhere. Only the members PreferenceHelper calls.
package g.a.a.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.a.a.a.d.a_2;

public class b_2 {
    private final f_2 builder;

    private b_2(f_2 builder) {
        this.builder = builder;
    }

    /** Shows the tooltip once the target view is laid out. */
    public void D() {
        builder.target.post(() -> {
            Context context = builder.context;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(24, 16, 24, 16);
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(builder.titleTextSize);
            TextView text = new TextView(context);
            text.setText(builder.text);
            text.setTextSize(builder.textSize);
            content.addView(title);
            content.addView(text);

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            if (builder.dismiss == a_2.anywhere) {
                dialog.setCanceledOnTouchOutside(true);
                content.setOnClickListener(view -> dialog.dismiss());
            }
            int[] location = new int[2];
            builder.target.getLocationInWindow(location);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.y = location[1] + builder.target.getHeight();
            dialog.getWindow().setAttributes(params);
            dialog.show();
        });
    }

    public static class f_2 {
        final Context context;
        String title;
        String text;
        /**
         * Stored but never read in this stub: the dialog always sits centred under the target
         * view, whereas the tooltip library places the tooltip by the placement it is given.
         */
        g.a.a.a.d.b_2 placement;
        a_2 dismiss;
        View target;
        int textSize;
        int titleTextSize;

        public f_2(Context context) {
            this.context = context;
        }

        public f_2 g(String title) {
            this.title = title;
            return this;
        }

        public f_2 b(String text) {
            this.text = text;
            return this;
        }

        public f_2 e(g.a.a.a.d.b_2 placement) {
            this.placement = placement;
            return this;
        }

        public f_2 d(a_2 dismiss) {
            this.dismiss = dismiss;
            return this;
        }

        public f_2 f(View target) {
            this.target = target;
            return this;
        }

        public f_2 c(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public f_2 h(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
