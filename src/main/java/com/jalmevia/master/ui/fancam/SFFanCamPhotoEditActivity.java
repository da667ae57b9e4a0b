/*
 * Lets the user mark up a captured photo and then upload the result. onCreate decodes the photo
 * path passed in the intent, turns it upright from its EXIF orientation and gives it to
 * SFFanCamEditView, then builds a row of round color buttons from a JSON palette. The type, draw
 * and sticker buttons each put the edit view into a mode and set the single action-bar item's
 * title to DONE. Pressing DONE ends editing and changes the title to UPLOAD, and pressing UPLOAD
 * sends the edited bitmap through SFApiUtils as a multipart PNG. The item's title is the state
 * that decides what the next press does.
 */
package com.jalmevia.master.ui.fancam;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.exifinterface.media.ExifInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.jalmevia.master.R;
import com.jalmevia.master.models.SFArt;
import com.jalmevia.master.transport.SFApiUtils;
import com.jalmevia.master.ui.SFBaseActivity;
import com.jalmevia.master.ui.components.SFFanCamEditView;
import com.jalmevia.master.util.SFUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFFanCamPhotoEditActivity extends SFBaseActivity {

    @BindView(R.id.fanCamEditView)
    SFFanCamEditView mEditView;

    /**
     * Path of the photo being edited, read from the intent extra; saveImageToExternalStorage
     * replaces it with the path of the file it writes.
     */
    private String capturedImageFilePath;
    /**
     * Stays null when the intent has no capturedImageFilePath extra.
     */
    private Bitmap mCapturedBitmap;

    @BindView(R.id.drawControlsContainer)
    View mDrawControlsContainer;

    /**
     * Created once in onCreate, shown when an upload starts and dismissed in every callback path.
     */
    private ProgressDialog mUploadProgressDialog;

    @BindView(R.id.colorPaletteContainer)
    LinearLayout mColorPaletteContainer;

    /**
     * JSON array of hex color strings, one palette button per entry; an entry that
     * Color.parseColor rejects gets no button.
     */
    private String mColorPaletteString
            = "[\"#ffffff\",\"#000000\",\"#ff0000\",\"#93283e\",\"#ff9600\",\"#fff600\",\"#ccd721\",\"#226f1c\",\"#00ff24\",\"#00ffc0\",\"#1c2b86\",\"#0048ff\",\"#1c7774\",\"#00d2ff\",\"#ea00ff\",\"#ec008c\",\"#dcc2ea\",\"#dcc2ea\",\"#ff9dd7\",\"#a25a33\",\"#d6d6d6\"]";

    @BindView(R.id.editControlsContainer)
    View mEditControlsContainer;

    @BindView(R.id.togglePenView)
    View mTogglePenView;

    @BindView(R.id.toggleEraserView)
    View mToggleEraserView;

    /**
     * Its title, DONE or UPLOAD, picks what onOptionsItemSelected does; assigned in
     * onCreateOptionsMenu.
     */
    private MenuItem mUploadMenuItem;
    /**
     * Palette button currently drawn large with the thick stroke; null until the first selection.
     */
    private ImageButton mSelectedBrush;

    /**
     * Color the pen button re-applies; it starts as the white palette entry and is updated on
     * every palette click.
     */
    private String mLastSelectedColor;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_cam_edit);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        changeStatusBarColor(android.R.color.black, android.R.color.black);

        // Without the extra, no bitmap is loaded and the edit view is given no image.
        if(getIntent().hasExtra("capturedImageFilePath"))
        {
            capturedImageFilePath = getIntent().getStringExtra("capturedImageFilePath");
            mCapturedBitmap = getThumbnail(capturedImageFilePath);
            mEditView.setImageBitmap(mCapturedBitmap);
        }

        JSONArray colorArray = null;
        try
        {
            colorArray = new JSONArray(mColorPaletteString);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Building the palette also selects the white button and sets mLastSelectedColor, so the
        // pen has a color before any palette click.
        updateColorPaletteView(colorArray);

        // Indeterminate spinner, shown by uploadImage while the network call is in flight.
        mUploadProgressDialog = new ProgressDialog(this);
        mUploadProgressDialog.setMessage("Uploading Image...");
        mUploadProgressDialog.setIndeterminate(true);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * Reads the EXIF orientation tag of the file at the URI's path and rotates by 90, 180 or 270
     * degrees to match. Any other value, including flipped orientations and a missing tag (read as
     * ORIENTATION_NORMAL), returns the bitmap unchanged. Example: ORIENTATION_ROTATE_90 on a
     * 4000x3000 bitmap yields a 3000x4000 one.
     */
    private static Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage) throws IOException
    {
        ExifInterface ei = new ExifInterface(selectedImage.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }
    }

    /**
     * Builds a new bitmap through a rotation matrix with filtering on and recycles the source, so
     * callers may use only the returned bitmap afterwards.
     */
    private static Bitmap rotateImage(Bitmap img, int degree)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Decodes the file at full size, with no sampling options, then rotates it upright. If the
     * EXIF read throws, the catch keeps the decoded but unrotated bitmap, because the assignment
     * from rotateImageIfRequired never happens.
     */
    public Bitmap getThumbnail(String photoPath)
    {
        Bitmap bitmap = null;
        try
        {
            bitmap = BitmapFactory.decodeFile(photoPath);
            bitmap = rotateImageIfRequired(bitmap, Uri.parse(photoPath));
        }
        catch (Exception e)
        {
            Log.e("", e.getMessage());
        }
        return bitmap;
    }

    /**
     * Rebuilds the palette row with one 30dp round button per color. Each button is tagged with
     * its color string so brushOnClickListener can read it back. The white entry gets a 5dp stroke
     * and is passed to selectNewBrush, and the others get 2dp. Does nothing if the container is
     * not bound.
     */
    private void updateColorPaletteView(JSONArray colorArray)
    {
        if (mColorPaletteContainer != null)
        {
            mColorPaletteContainer.removeAllViews();

            for (int i = 0; i < colorArray.length(); i++)
            {
                try
                {
                    String colorStr = colorArray.optString(i);

                    ImageButton colorButton = new ImageButton(mContext);
                    LinearLayout.LayoutParams brushLayoutParams = getBrushLayoutParams(SFUtils.dp2px(mContext, 30));
                    brushLayoutParams.gravity = Gravity.CENTER;
                    colorButton.setLayoutParams(brushLayoutParams);
                    colorButton.setTag(colorStr);
                    colorButton.setOnClickListener(brushOnClickListener);

                    // mutate() gives each button its own drawable state, so setting one button's
                    // color and stroke leaves the other buttons unchanged.
                    GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.brush_bordered).mutate();
                    drawable.setColor(Color.parseColor(colorStr));
                    colorButton.setBackground(drawable);
                    // Only white starts selected, matched case-insensitively.
                    if (colorStr.equalsIgnoreCase("#ffffff"))
                    {
                        mLastSelectedColor = colorStr;
                        drawable.setStroke(SFUtils.dp2px(mContext, 5), Color.WHITE);
                        selectNewBrush(colorButton);
                    }
                    else
                    {
                        drawable.setStroke(SFUtils.dp2px(mContext, 2), Color.WHITE);
                    }

                    mColorPaletteContainer.addView(colorButton);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shrinks the previous selection back to 30dp with a 2dp stroke; does nothing before the first
     * selection.
     */
    private void unselectOldBrush()
    {
        if (mSelectedBrush == null)
        {
            return;
        }

        int size = SFUtils.dp2px(mContext, 30);
        mSelectedBrush.setLayoutParams(getBrushLayoutParams(size));

        // The cast holds because updateColorPaletteView gives every palette button a
        // GradientDrawable background.
        GradientDrawable drawable = (GradientDrawable) mSelectedBrush.getBackground();
        drawable.setStroke(SFUtils.dp2px(mContext, 2), Color.WHITE);
    }

    /**
     * Unselects the old button first, then grows this one to 36dp with a 5dp stroke, so at most
     * one palette button looks selected. The view must be an ImageButton with a GradientDrawable
     * background.
     */
    private void selectNewBrush(View view)
    {
        unselectOldBrush();

        mSelectedBrush = (ImageButton) view;

        int size = SFUtils.dp2px(mContext, 36);
        mSelectedBrush.setLayoutParams(getBrushLayoutParams(size));

        GradientDrawable drawable = (GradientDrawable) mSelectedBrush.getBackground();
        drawable.setStroke(SFUtils.dp2px(mContext, 5), Color.WHITE);

    }

    /**
     * Square params with weight 1 and 6dp side margins; the weight lets the buttons share any
     * spare width in the row.
     */
    private LinearLayout.LayoutParams getBrushLayoutParams(int size)
    {
        LinearLayout.LayoutParams brushParams = new LinearLayout.LayoutParams(size, size, 1.0f);
        brushParams.gravity = Gravity.CENTER_VERTICAL;
        int margins = SFUtils.dp2px(mContext, 6);
        brushParams.setMargins(margins, 0, margins, 0);
        return brushParams;
    }

    /**
     * Hides both control rows while typing; the action item becomes DONE so the next press ends
     * the text edit.
     */
    @OnClick(R.id.toggleTypeView)
    public void toggleTypeViewButtonClicked(View v)
    {
        mDrawControlsContainer.setVisibility(View.INVISIBLE);

        mEditControlsContainer.setVisibility(View.INVISIBLE);

        mEditView.startTyping();
        mUploadMenuItem.setTitle("DONE");
    }

    /**
     * Same as typing mode, except the draw controls stay visible.
     */
    @OnClick(R.id.toggleDrawView)
    public void toggleDrawViewButtonClicked(View v)
    {
        mDrawControlsContainer.setVisibility(View.VISIBLE);

        mEditControlsContainer.setVisibility(View.INVISIBLE);

        mEditView.startNewDrawing();
        mUploadMenuItem.setTitle("DONE");
    }

    /**
     * Opens the art picker; its reply comes back through onActivityResult under request code 6.
     */
    @OnClick(R.id.toggleStickerView)
    public void toggleStickerViewButtonClicked(View v)
    {
        Intent intent = new Intent(mActivity, SFFanCamArtActivity.class);
        startActivityForResult(intent, 6);
    }

    /**
     * Returns to the pen with the last picked palette color, for example after the eraser was
     * used.
     */
    @OnClick(R.id.togglePenView)
    public void togglePenViewButtonClicked(View v)
    {
        mEditView.handleColorPick(mLastSelectedColor);
    }

    @OnClick(R.id.toggleEraserView)
    public void toggleEraseViewButtonClicked(View v)
    {
        mEditView.handleEraseButton();
    }

    /**
     * Sets one view to 80dp square and the other to 60dp by editing each view's existing layout
     * params in place.
     */
    private void selectDrawViewComponent(View selectedView, View deselectedView)
    {
        int selectedSize = SFUtils.dp2px(mContext, 80);
        selectedView.getLayoutParams().height = selectedSize;
        selectedView.getLayoutParams().width = selectedSize;

        int deselectedSize = SFUtils.dp2px(mContext, 60);
        deselectedView.getLayoutParams().height = deselectedSize;
        deselectedView.getLayoutParams().width = deselectedSize;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent is dropped before the request code is checked.
        if (data == null)
        {
            return;
        }

        if (requestCode == 6)
        {
            if (data.hasExtra("EXTRA_FAN_CAM_ART"))
            {
                mDrawControlsContainer.setVisibility(View.INVISIBLE);

                mEditControlsContainer.setVisibility(View.INVISIBLE);

                String artStr = data.getStringExtra("EXTRA_FAN_CAM_ART");
                // The picker sends the art as JSON in the extra; Gson rebuilds the SFArt before it
                // is passed to the edit view.
                SFArt newArt = new Gson().fromJson(artStr, SFArt.class);

                mEditView.setArt(newArt);
                mUploadMenuItem.setTitle("DONE");
            }
        }
    }

    public byte[] getPngBytesFromBitmap(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality argument of 70.
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
        return stream.toByteArray();
    }

    /**
     * Writes the bitmap to FanCamImages/thumbnails under the external storage root, adds it to the
     * media store and points capturedImageFilePath at the new file. Returns false on any
     * exception, after logging its message.
     */
    private boolean saveImageToExternalStorage(Bitmap finalBitmap)
    {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FanCamImages/thumbnails";
        try
        {
            File root = new File(rootPath);
            if (!root.exists())
            {
                root.mkdirs();
            }

            // Names are unique only to the second; createNewFile leaves an existing file in place,
            // and the stream then overwrites it.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + ".jpg";
            File imageFile = new File(rootPath, imageFileName);
            imageFile.createNewFile();

            OutputStream fOut = new FileOutputStream(imageFile);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut); // saving the Bitmap to a file as a PNG
            fOut.flush();
            fOut.close();

            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), imageFile.getAbsolutePath(), imageFile.getName(), imageFile.getName());

            capturedImageFilePath = imageFile.getAbsolutePath();
            Log.d("mCurrentPhotoPath", capturedImageFilePath);
            return true;
        }
        catch (Exception e)
        {
            Log.e("saveToExternalStorage()", e.getMessage());
            return false;
        }
    }

    /**
     * Shows the spinner, sends the bitmap as a PNG multipart part named media with file name
     * media.png, and handles the reply asynchronously. On success with a JSON body, an alert
     * confirms the upload and closes the activity when OK is tapped. On an HTTP error, the JSON
     * message field is shown unless it reads ok.
     */
    private void uploadImage(Bitmap editedBitmap)
    {
        mUploadProgressDialog.show();

        byte[] image = getPngBytesFromBitmap(editedBitmap);

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), image);
        MultipartBody.Part body = MultipartBody.Part.createFormData("media", "media.png", requestBody);
        Call<ResponseBody> call = SFApiUtils.getSecureService(mActivity).addFanCamImage(body);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                Logger.d("onResponse call", call.toString());
                Logger.d("onResponse response", response.toString());
                if (response.isSuccessful())
                {
                    try {
                        // string() consumes the body, so it can be read only once.
                        String str = response.body().string();
                        // fails into the catch block when the body is not valid JSON
                        new JSONObject(str);

                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setMessage("Your post has been successfully uploaded and is waiting to be approved.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                mActivity.finish();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    try
                    {
                        String str = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(str);
                        String errorMessage = jsonObject.optString("message");
                        // An error message of ok in any case shows nothing; a missing field gives
                        // an empty string from optString, so the alert has no text.
                        if (!errorMessage.equalsIgnoreCase("ok"))
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setMessage(errorMessage);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id)
                                {

                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // Reached after both branches because their catch blocks swallow every exception.
                mUploadProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                Logger.d("onFailure call", call.toString());
                Logger.d("onFailure response", t.toString());
                // Transport failures show no dialog; the user only sees the spinner go away.
                mUploadProgressDialog.dismiss();
            }
        });
    }

    /**
     * The upload item is a two-step button keyed by its title: DONE commits the current edit and
     * shows the edit controls, then UPLOAD sends the bitmap. Any other title does nothing but
     * still consumes the press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            case android.R.id.home:
            {
                finish();
                return true;
            }
            case R.id.action_upload:
            {
                if(item.getTitle().toString().equalsIgnoreCase("DONE"))
                {
                    item.setTitle("UPLOAD");
                    mDrawControlsContainer.setVisibility(View.INVISIBLE);
                    mEditControlsContainer.setVisibility(View.VISIBLE);
                    mEditView.finishedEditing();
                }
                else if(item.getTitle().toString().equalsIgnoreCase("UPLOAD"))
                {
                    Bitmap finalBitmap = mEditView.getEditedBitmap();
                    uploadImage(finalBitmap);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Clearing before inflating keeps the item from being added twice if the menu is rebuilt.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_fan_cam_edit, menu);
        mUploadMenuItem = menu.findItem(R.id.action_upload);
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // Back closes the activity directly, with no prompt about unsent edits.
        finish();
    }

    /**
     * Shared by every palette button: it highlights the tapped one, records its tag as the last
     * color and passes the tag to the edit view. A tag of erase switches to the eraser instead.
     */
    private View.OnClickListener brushOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            selectNewBrush(view);

            String colorString = view.getTag().toString();
            mLastSelectedColor = colorString;

            if (colorString.equalsIgnoreCase("erase"))
            {
                mEditView.handleEraseButton();
            }
            else
            {
                mEditView.handleColorPick(colorString);
            }
        }
    };
}
