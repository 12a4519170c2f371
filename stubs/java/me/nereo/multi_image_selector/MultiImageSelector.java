// A plain stand-in for MultiImageSelector (me.nereo.multi_image_selector), which no registry
// serves, holding only the members the app calls.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** Builder that opens {@link MultiImageSelectorActivity}. */
public class MultiImageSelector {

    /** Result extra: the chosen absolute paths, an ArrayList of String. */
    public static final String EXTRA_RESULT = "select_result";

    private int count = 9;
    private ArrayList<String> origin;

    private MultiImageSelector() {
    }

    /** Starts a new selector request. */
    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** Accepted for compatibility; this stand-in offers no camera. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** The most images that may be chosen. */
    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** Multiple choice; this stand-in always allows it. */
    public MultiImageSelector multi() {
        return this;
    }

    /** Paths chosen beforehand. */
    public MultiImageSelector origin(ArrayList<String> origin) {
        this.origin = origin;
        return this;
    }

    /** Opens the picker for a result. */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        if (origin != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST,
                    origin);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
