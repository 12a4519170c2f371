/*
 * Screen for writing a titled text post with up to nine local images and sending it. Views come
 * from the ButterKnife binding, except the two tip labels, which are looked up by hand. Texts,
 * hints and the per-image size limit depend on the channel id string resource. Two text watchers
 * keep the send button enabled only while both fields hold text. Sending passes a write-permission
 * check, then validation, then an upload built with HttpParameterBuilder, and success closes the
 * screen. Picking images needs read permission; the picked paths come back in onActivityResult and
 * feed the thumbnail grid, the gallery screen and the upload.
 */
package com.dorravo.usercenter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.newnet.rfws.palmNews.R;
import com.dorravo.base.BaseActivity;
import com.dorravo.base.BaseResponse;
import com.dorravo.data.AppConfig;
import com.dorravo.http.HttpParameterBuilder;
import com.dorravo.http.RetrofitManager;
import com.dorravo.http.SubscriberOnNextListener;
import com.dorravo.http.api.UserApiService;
import com.dorravo.http.subscriber.ProgressSubscriber;
import com.dorravo.http.transformers.TransformUtils;
import com.dorravo.test.FileSizeUtil;
import com.dorravo.usercenter.adapter.PostImageAdapter;
import com.dorravo.utils.AppManager;
import com.dorravo.utils.SPUtils;
import com.dorravo.utils.SpecialAppUtil;
import com.dorravo.view.widget.recyclerview.FullyGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class FactActivity extends BaseActivity {
    /**
     * Request code for the image picker; onActivityResult handles only results that carry this
     * code.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * Passed with the read permission from selectImages and matched in onRequestPermissionsResult,
     * which reopens the picker once access is granted.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    /**
     * Both storage permissions, requested together by sendFact; order matters because
     * onRequestPermissionsResult reads the write result at index 1.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @BindView(R.id.ed_fact_title)
    EditText edFactTitle;
    @BindView(R.id.ed_fact_content)
    EditText edFactContent;
    @BindView(R.id.tv_fact_image_description)
    TextView factImageDescription;//图片描述
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rl_images)
    RecyclerView rlImages;
    @BindView(R.id.tv_base_tool_title)
    TextView tvBaseToolTitle;
    @BindView(R.id.iv_base_tool_left)
    ImageView ivBaseToolLeft;
    private PostImageAdapter postImageAdapter;
    /**
     * Absolute paths from the picker, null until the first successful pick. Each pick replaces the
     * whole list, and the list feeds the picker's preselection, the gallery extras and the upload.
     */
    private ArrayList<String> mSelectPath;
    private File postImageFile;
    /**
     * Picker limit; keep it in step with the nine stated in the image description text.
     */
    int maxNum = 9;
    private TextView factTitleTip;
    private TextView factContentTip;

    @Override
    protected int initRootView() {
        return R.layout.activity_fact;
    }

    @Override
    protected void initTitle() {
        tvBaseToolTitle.setText(SpecialAppUtil.getSpecialFactTitle(this, getString(R.string.APP_CLIENT_CHANNELID)));
    }

    @Override
    protected void initViews() {
        // Starts disabled because both fields start empty; the watchers switch it on and off from
        // then on.
        btnSend.setEnabled(false);
        factTitleTip = (TextView) findViewById(R.id.activity_fact_title_tip);
        factContentTip = (TextView) findViewById(R.id.activity_fact_content_tip);
        factTitleTip.setText(SpecialAppUtil.getSpecialFactTitleTip(getString(R.string.APP_CLIENT_CHANNELID)));
        factContentTip.setText(SpecialAppUtil.getSpecialFactContentTip(getString(R.string.APP_CLIENT_CHANNELID)));
        edFactTitle.setHint(SpecialAppUtil.getSpecialFactTitleHint(getString(R.string.APP_CLIENT_CHANNELID)));
        edFactContent.setHint(SpecialAppUtil.getSpecialFactContentHint(getString(R.string.APP_CLIENT_CHANNELID)));
        // The size limit shown here is the same value postImages compares each file against.
        factImageDescription.setText("(最多上传9张图片,支持JPG、PNG格式,单张不得超过" + SpecialAppUtil.getSpecialFactImageSize(getString(R.string.APP_CLIENT_CHANNELID)) + "M)");

    }

    @Override
    protected void initData() {
        //先放入“添加图片”的占位图
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        // At first the list holds only the add-image placeholder; onActivityResult rebuilds it
        // with the thumbnails before this same placeholder, so the placeholder stays last.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.post_image);
        bitmaps.add(bitmap);
        initAdapter(bitmaps);
    }

    /**
     * Creates the adapter on the first call and only swaps its data afterwards, so the click
     * listener is registered once. A new five-column layout manager is set on every call.
     */
    private void initAdapter(List<Bitmap> bitmaps) {
        rlImages.setLayoutManager(new FullyGridLayoutManager(this, 5));
        if (postImageAdapter == null) {
            postImageAdapter = new PostImageAdapter(this, bitmaps);
            rlImages.setAdapter(postImageAdapter);
            postImageAdapter.setOnItemClickListener(new PostImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped position is handed to the gallery as its starting page over
                    // mSelectPath.
                    sendGallery(position);
                }

                @Override
                public void onAddImage() {
                    selectImages();//选择图片
                }
            });
        } else {
            postImageAdapter.updateDatas(bitmaps);
        }
    }

    /**
     * Opens the full-screen gallery; both keys must match what FactGalleryActivity reads.
     * mSelectPath may still be null, and the gallery then shows no images.
     */
    private void sendGallery(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("fact_image_index", position);
        bundle.putStringArrayList("fact_images_filepath", mSelectPath);
        AppManager.getInstance().jumpActivity(this, FactGalleryActivity.class, bundle);
    }

    @Override
    protected void initListener() {
        ivBaseToolLeft.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        edFactTitle.addTextChangedListener(titleChangeListener);
        edFactContent.addTextChangedListener(contentChangeListener);
    }

    /**
     * Enables sending only while both fields are non-empty. Whitespace-only text counts here, so
     * checkPostFact trims and checks again. Example: with title "a" and empty content the button
     * stays off; typing "b" into content turns it on.
     */
    TextWatcher titleChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edFactContent.getText().toString())) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {


        }


    };
    /**
     * Mirror of titleChangeListener with the fields swapped; both are needed because either field
     * can be the last one filled or emptied.
     */
    TextWatcher contentChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edFactTitle.getText().toString())) {
                btnSend.setEnabled(true);
            } else {
                btnSend.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {


        }


    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_tool_left:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.btn_send:
                sendFact();
                break;
        }
    }

    /**
     * Upload needs write access first. When it is missing, both storage permissions are requested
     * with code 1, and onRequestPermissionsResult calls this method again after a grant, so the
     * check runs a second time. Exceptions from validation or request building are only printed,
     * and the screen stays as it was.
     */
    private void sendFact() {
        try {
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
            } else {
                checkPostFact();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both fields are trimmed before checking. The first empty one found shows its toast, and
     * nothing is sent.
     */
    private void checkPostFact() throws Exception {
        String factTitle = edFactTitle.getText().toString().trim();
        String factContent = edFactContent.getText().toString().trim();

        if (TextUtils.isEmpty(factTitle)) {
            Toast.makeText(this, SpecialAppUtil.getSpecialString(getString(R.string.APP_CLIENT_CHANNELID)) + "标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(factContent)) {
            Toast.makeText(this, SpecialAppUtil.getSpecialString(getString(R.string.APP_CLIENT_CHANNELID)) + "内容不能为空", Toast.LENGTH_SHORT).show();

        } else {
            postImages(factTitle, factContent);
        }

    }

    /**
     * Builds the request from title, content, channel id and the stored login token, then adds
     * each selected file under the same "data" key. Each file is size-checked before it is added.
     * One oversized image stops the whole post with a toast giving its 1-based number, and the
     * partly filled builder is dropped. Example: with a limit of 2, a second image measuring 3
     * gives a toast for image 2, and nothing is sent.
     */
    private void postImages(String factTitle, String factContent) throws Exception {
        HttpParameterBuilder httpParameterBuilder = HttpParameterBuilder.newBuilder();
        httpParameterBuilder.addParameter("title", factTitle);
        httpParameterBuilder.addParameter("content", factContent);
        httpParameterBuilder.addParameter("channelId", AppConfig.APP_CLIENT_CHANNELID + "");
        httpParameterBuilder.addParameter("token", SPUtils.getStringType(this, "user_login_token"));
        // With no selection the post carries only the text fields.
        if (mSelectPath != null && mSelectPath.size() != 0) {
            for (int i = 0; i < mSelectPath.size(); i++) {
                postImageFile = new File(mSelectPath.get(i));
                long singleImageSize = FileSizeUtil.getFileSize(postImageFile);
                double singleNum = FileSizeUtil.FormetFileSizeByType(singleImageSize, 3);
                if (singleNum > SpecialAppUtil.getSpecialFactImageSize(getString(R.string.APP_CLIENT_CHANNELID))) {
                    Toast.makeText(this, "第" + (i + 1) + "照片超过" + SpecialAppUtil.getSpecialFactImageSize(getString(R.string.APP_CLIENT_CHANNELID)) + "M,上传失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                httpParameterBuilder.addParameter("data", postImageFile);
            }
        }
        // The call runs on the schedulers from TransformUtils, and its result arrives in onNext.
        RetrofitManager.createService(UserApiService.class)
                .postFact(httpParameterBuilder.bulider())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Status "0000" is treated as success: show a toast and close. Any other
                        // status keeps the screen open with its input, so the user can send again.
                        if (baseResponse.getStatus().equals("0000")) {
                            Toast.makeText(FactActivity.this, SpecialAppUtil.getSpecialResultString(getString(R.string.APP_CLIENT_CHANNELID)) + "成功", Toast.LENGTH_SHORT).show();
                            AppManager.getInstance().finishActivity(FactActivity.this);
                        } else {
                            Toast.makeText(FactActivity.this, SpecialAppUtil.getSpecialResultString(getString(R.string.APP_CLIENT_CHANNELID)) + "失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this));
    }


    /**
     * Read permission is checked only on Jelly Bean and later. When it is missing the picker stays
     * closed, and onRequestPermissionsResult reopens it after a grant. Otherwise the picker opens
     * in multi-select mode without the camera, limited to maxNum, with the current paths passed as
     * preselection.
     */
    private void selectImages() {
        // 判断权限

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(false);
            selector.count(maxNum);
            selector.multi();
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        }

    }

    /**
     * When the system says a rationale should be shown, a dialog explains it first, and only its
     * OK button sends the request; Cancel just closes the dialog. Otherwise the request goes out
     * directly. The request code routes the answer in onRequestPermissionsResult.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(FactActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each granted case retries the action that asked for the permission; a denial does
        // nothing, so the user must tap again. Unknown codes go to the base class.
        switch (requestCode) {
            case 1:
                // From sendFact: index 1 is the write permission that it checks.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    sendFact();
                }
                break;
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // Only one permission is requested with this code, so its result sits at index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImages();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            // A cancelled pick leaves mSelectPath and the thumbnails unchanged.
            if (resultCode == RESULT_OK) {
                // Replaces the earlier selection as a whole.
                mSelectPath = data.getStringArrayListExtra("select_result");
                //设置RecyclerView列表数据
                List<Bitmap> bitmaps = new ArrayList<Bitmap>();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.post_image);
                if (mSelectPath != null && mSelectPath.size() != 0) {
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        //压缩图片
                        String picPath = mSelectPath.get(i);
                        // Blank entries get no thumbnail.
                        if (TextUtils.isEmpty(picPath)) {
                            continue;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes a reduced copy rather than the full photo, since up to nine
                        // previews are held in memory at once; the upload still sends the original
                        // files.
                        options.inSampleSize = 3;
                        bitmaps.add(BitmapFactory.decodeFile(picPath, options));
                    }
                }
                // The placeholder goes last, so the add-image cell follows the thumbnails.
                bitmaps.add(bitmap);
                initAdapter(bitmaps);
            }
        }
    }


}
