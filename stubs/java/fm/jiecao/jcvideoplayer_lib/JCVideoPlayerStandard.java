// A plain stand-in for JiaoZiVideoPlayer / JCVideoPlayer (fm.jiecao.jcvideoplayer_lib), which no
// registry serves, holding only the members the app calls.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Player with a title bar at the top: the title and a "详情" control on the right.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    private final TextView titleTextView;
    private OnTitleBarRightBtnClick onTitleBarRightBtnClick;

    /** Called when the title bar's right control is clicked. */
    public interface OnTitleBarRightBtnClick {
        /** The user clicked the title bar's right control. */
        void onTitleBarRightBtnClick();
    }

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setId(View.generateViewId());
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0x99000000);
        titleBar.setPadding(16, 8, 16, 8);

        titleTextView = new TextView(context);
        titleTextView.setId(View.generateViewId());
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        titleBar.addView(titleTextView, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView rightButton = new TextView(context);
        rightButton.setId(View.generateViewId());
        rightButton.setText("详情");
        rightButton.setTextColor(Color.WHITE);
        rightButton.setPadding(16, 0, 0, 0);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleBarRightBtnClick != null) {
                    onTitleBarRightBtnClick.onTitleBarRightBtnClick();
                }
            }
        });
        titleBar.addView(rightButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(titleBar, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));
    }

    /** As {@link JCVideoPlayer#setUp}, also showing objects[0] (if any) as the title. */
    @Override
    public void setUp(String url, int screen, OnStartVideoListener listener, Object... objects) {
        super.setUp(url, screen, listener, objects);
        Object title = objects != null && objects.length > 0 ? objects[0] : null;
        titleTextView.setText(title == null ? "" : String.valueOf(title));
    }

    /** Sets the listener for the title bar's right control. */
    public void setOnTitleBarRightBtnClickListener(OnTitleBarRightBtnClick l) {
        onTitleBarRightBtnClick = l;
    }
}
