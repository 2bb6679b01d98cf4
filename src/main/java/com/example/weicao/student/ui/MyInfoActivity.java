/*
 * Shows the student's avatar, phone and name from MyApplication and lets the student replace the
 * avatar. Tapping the avatar checks the camera permission. If the permission is already held, it
 * opens the image picker grid with request code 100 directly; otherwise it opens the grid from the
 * permission listener after the permission is granted. onActivityResult handles two results: a
 * returned selection is uploaded as Base64, and a camera photo is first sent to the crop screen.
 * The upload's returned URL is shown at once and saved through MyApplication.setImageUrl.
 * initCamera must configure the ImagePicker instance before any picking starts.
 */
package com.example.weicao.student.ui;

import android.Manifest;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.weicao.student.R;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.imageloder.GlideImageLoader;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon_camera)
    SimpleDraweeView iconCamera;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.item_sex)
    TextView itemSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.relativeLayout)
    LinearLayout relativeLayout;
    @BindView(R.id.item_text)
    RelativeLayout itemText;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.left)
    TextView left;
    /**
     * Configured in initCamera; onActivityResult reads its taken-photo file and its crop flag.
     */
    private ImagePicker imagePicker;

    @Override
    protected void initToolbar() {
        title.setText("我的资料");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void init() {
        super.init();
        // Sizes the avatar and configures the picker before the stored profile values are shown.
        initCamera();
        iconCamera.setImageURI(MyApplication.getHeadImg());
        tvAccount.setText(MyApplication.getPhone());
        tvName.setText(MyApplication.getName());

    }

    private void initCamera() {
        // The avatar is a square whose side is 20% of the screen width; a 1080px-wide screen gives
        // 216px.
        double realWidth = ScreenUtils.getScreenWidth() * .20;
        ViewGroup.LayoutParams layoutParams = iconCamera.getLayoutParams();
        layoutParams.width = (int) realWidth;
        layoutParams.height = (int) realWidth;
        iconCamera.setLayoutParams(layoutParams);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);                      //单选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // 300dp converted to pixels with the display density; at density 3.0 this is 900px. The
        // same value is used for the crop frame and the saved output, so the result is square.
        int mWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(mWidth);                   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(mWidth);                  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(mWidth);                        //保存文件的宽度。单位像素
        imagePicker.setOutPutY(mWidth);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned selection is recognised by resultCode, not requestCode. Only the first item
        // is used because multi mode is off.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            try {
                modifyHeaderImg(images.get(0).path);
            } catch (Exception e) {
                // If encoding or the request setup throws, the trace is printed and the avatar
                // stays unchanged.
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == ImagePicker.REQUEST_CODE_TAKE) {
            //发送广播通知图片增加了
            ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());

            ImageItem imageItem = new ImageItem();
            imageItem.path = imagePicker.getTakeImageFile().getAbsolutePath();
            // The selection is cleared and replaced by the new photo as its only item before
            // cropping starts.
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, imageItem, true);
            if (imagePicker.isCrop()) {
                Intent intent = new Intent(mContext, ImageCropActivity.class);
                // A crop result that comes back carrying RESULT_CODE_ITEMS is handled by the
                // upload branch above.
                startActivityForResult(intent, ImagePicker.REQUEST_CODE_CROP);  //进入裁剪界面
            }
        }
    }

    /**
     * 修改头像
     *
     * @param path 图片路径
     */
    private void modifyHeaderImg(String path) throws Exception {
        // Exceptions from reading the image file propagate to onActivityResult, so in that case no
        // request is sent.
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        // The current avatar URL is sent as originalImageData together with the new image encoded
        // as Base64 from the file at path.
        map.put("originalImageData", MyApplication.getHeadImg());
        map.put("imageData", Utils.encodeBase64File(path));
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "YOUR_REQUEST_SALT").toLowerCase());
        OkGo.<NetEntity<String>>post("http://app.school.example/App/Student/UpdateImageHead.aspx").tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<String>>(this) {
                    @Override
                    public void onSuccess(NetEntity<String> responseData, Call call, Response response) {
                        // Only HTTP_RESULT_OK is acted on; any other code leaves the view and the
                        // stored URL as they were.
                        switch (responseData.getCode()) {
                            case FusionCode.HttpResultCode.HTTP_RESULT_OK:
                                // The returned data is the new avatar URL. Storing it lets
                                // MyInfoSettingsActivity see the change when it resumes.
                                iconCamera.setImageURI(responseData.getData());
                                MyApplication.setImageUrl(responseData.getData());
                                break;

                        }
                    }
                });
    }

    /**
     * 默认授权监听接口
     */
    private PermissionListener listener = new PermissionListener() {
        // After the permission is granted, opens the picker grid with the same request code 100 as
        // the direct path in onClick.
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            startActivityForResult(intent, 100);
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

        }
    };


    @OnClick({R.id.btn_back, R.id.icon_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_camera:
                if (!AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    // Requests the camera permission with request code 100; the outcome is
                    // delivered to listener.
                    AndPermission.with(this).requestCode(100).permission(Manifest.permission.CAMERA, Manifest.permission.CAMERA).callback(listener).start();
                } else {
                    Intent intent = new Intent(this, ImageGridActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
