// A plain stand-in for JiaoZiVideoPlayer / JCVideoPlayer (fm.jiecao.jcvideoplayer_lib), which no
// registry serves, holding only the members the app calls. It shows a thumbnail and a start
// control; it does not render video.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Base player view: a grey thumbnail with a centred "播放" start control.
 */
public abstract class JCVideoPlayer extends FrameLayout {

    /** The player whose start control was clicked last, or null when none plays. */
    private static JCVideoPlayer currentPlayer;

    /** Thumbnail shown behind the controls. */
    public ImageView thumbImageView;

    private final TextView startButton;
    private OnStartVideoListener onStartVideoListener;

    /** Called when the start control is clicked. */
    public interface OnStartVideoListener {
        /** The user asked to start the video. */
        void onStartListener();
    }

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setId(View.generateViewId());
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbImageView.setBackgroundColor(Color.GRAY);
        addView(thumbImageView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        startButton = new TextView(context);
        startButton.setId(View.generateViewId());
        startButton.setText("播放");
        startButton.setTextColor(Color.WHITE);
        startButton.setBackgroundColor(0xCC000000);
        startButton.setPadding(24, 12, 24, 12);
        startButton.setVisibility(View.VISIBLE);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPlayer = JCVideoPlayer.this;
                if (onStartVideoListener != null) {
                    onStartVideoListener.onStartListener();
                }
            }
        });
        addView(startButton, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    /**
     * Keeps the start listener (this stand-in plays nothing); objects[0], if any, is the title
     * (shown by subclasses that have a title view).
     */
    public void setUp(String url, int screen, OnStartVideoListener listener, Object... objects) {
        this.onStartVideoListener = listener;
    }

    /** Loads the image at url into {@link #thumbImageView} with Glide. */
    public void getPreviewImage(Context context, String url) {
        Glide.with(context).load(url).into(thumbImageView);
    }

    /** Stops the player that is playing, if any. */
    public static void releaseAllVideos() {
        // Only the last player is forgotten; nothing plays here, so nothing is stopped as in the
        // library.
        currentPlayer = null;
    }
}
