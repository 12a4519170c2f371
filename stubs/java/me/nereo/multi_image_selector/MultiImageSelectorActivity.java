// A plain stand-in for MultiImageSelector (me.nereo.multi_image_selector), which no registry
// serves, holding only the members the app calls.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the pictures in the public Pictures folder for multiple choice; "完成" returns the
 * checked paths in {@link MultiImageSelector#EXTRA_RESULT}.
 */
public class MultiImageSelectorActivity extends Activity {

    static final String EXTRA_SELECT_COUNT = "max_select_count";
    static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    private final List<File> files = new ArrayList<>();
    private ListView listView;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        count = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> origin = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);

        // Only files directly inside the public Pictures folder whose names end in .jpg, .jpeg or
        // .png are offered, as a plain checkable list of file names sorted by name, and there is
        // no camera; the library's picker instead reads the device's media store and shows
        // thumbnails in a grid.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] found = dir == null ? null : dir.listFiles();
        if (found != null) {
            for (File f : found) {
                String name = f.getName().toLowerCase(Locale.ROOT);
                if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                        || name.endsWith(".png"))) {
                    files.add(f);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareTo(b.getName());
            }
        });
        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(this);
        listView.setId(android.R.id.list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText("完成");
        root.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);

        if (origin != null) {
            int checked = 0;
            for (int i = 0; i < files.size() && checked < count; i++) {
                if (origin.contains(files.get(i).getAbsolutePath())) {
                    listView.setItemChecked(i, true);
                    checked++;
                }
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && listView.getCheckedItemCount() > count) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + count + "张",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> result = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < files.size(); i++) {
                    if (checked != null && checked.get(i)) {
                        result.add(files.get(i).getAbsolutePath());
                    }
                }
                Intent data = new Intent();
                data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, result);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
