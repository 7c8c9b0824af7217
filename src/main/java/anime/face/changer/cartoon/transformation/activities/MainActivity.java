/*
 * Home screen that sets up the drawer, promotions, editor's choice cards and a house ad from the
 * online config, and starts a photo pick for Edit or Mirror. The request code carries both the
 * target screen and the photo source: camera requests add REQUEST_CAMERA to the screen code.
 * onActivityResult takes the photo from the camera's temp file or the picker's data and stores it
 * in SingletonHelper.selectedUri before starting the chosen screen, which reads it from there.
 */
package anime.face.changer.cartoon.transformation.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import anime.face.changer.cartoon.transformation.BuildConfig;
import anime.face.changer.cartoon.transformation.MainBaseApplication;
import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.adapter.PromotionAdapter;
import anime.face.changer.cartoon.transformation.databinding.ActivityMainBinding;
import anime.face.changer.cartoon.transformation.databinding.ContentNativeHomePageAdBinding;
import anime.face.changer.cartoon.transformation.databinding.ViewNavigationMainBinding;
import anime.face.changer.cartoon.transformation.fragments.EditorChoiceFragment;
import anime.face.changer.cartoon.transformation.helpers.DataUtils;
import anime.face.changer.cartoon.transformation.helpers.FileManagerHelper;
import anime.face.changer.cartoon.transformation.helpers.PlayStoresHelper;
import anime.face.changer.cartoon.transformation.helpers.SettingHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.AppAdObject;
import anime.face.changer.cartoon.transformation.objects.CollectionObject;
import anime.face.changer.cartoon.transformation.objects.OnlineConfigObject;
import anime.face.changer.cartoon.transformation.objects.ResFilterObject;
import anime.face.changer.cartoon.transformation.utils.Constants;

import com.squareup.picasso.Picasso;

/**
 * Home screen: drawer, promotions, editor's choice, house ad and the photo buttons. A photo
 * picked for Edit or Mirror goes to SingletonHelper.selectedUri.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request codes: the screen to open (edit or mirror), plus REQUEST_CAMERA when the photo
     * comes from the camera.
     */
    public static final int REQUEST_EDIT = 1;
    public static final int REQUEST_MIRROR = 2;
    /**
     * Larger than both screen codes, so adding it keeps camera requests apart and % recovers the
     * screen: edit by camera is 11 and mirror by camera is 12.
     */
    public static final int REQUEST_CAMERA = 10;

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonHelper.getInstance().activityMain = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        initNavigation();
        initPromotion();
        initEditorChoice();
        initHomePageAd();

        // Each mode's button appears only when its build flag is on.
        binding.btnEdit.setVisibility(BuildConfig.ENABLE_MODE_COLLAGE ? View.VISIBLE : View.GONE);
        binding.btnMirror.setVisibility(BuildConfig.ENABLE_MODE_MIRROR ? View.VISIBLE : View.GONE);
        binding.btnEdit.setOnClickListener(v -> pickPhoto(REQUEST_EDIT));
        binding.btnMirror.setOnClickListener(v -> pickPhoto(REQUEST_MIRROR));
        // The stored value is set before the listener is attached, so this initial setChecked is
        // not written back.
        binding.switchGallery.setChecked(SettingHelper.isLoadFromGallery());
        binding.switchGallery.setOnCheckedChangeListener((button, checked) -> SettingHelper.setLoadFromGallery(checked));
        binding.btnMyPhotos.setOnClickListener(v -> startActivity(new Intent(this, GalleryActivity.class)));
        binding.btnShop.setOnClickListener(v -> startActivity(new Intent(this, ShopActivity.class)));
        binding.btnMenu.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    private void initNavigation() {
        // The drawer content is an included layout, bound separately from the main binding.
        ViewNavigationMainBinding navigation = ViewNavigationMainBinding.bind(binding.navigation);
        navigation.llAbout.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Version " + BuildConfig.VERSION_NAME)
                .setPositiveButton(R.string.ok, null)
                .show());
        navigation.llRate.setOnClickListener(v -> PlayStoresHelper.openPlayApp(this, getPackageName()));
        navigation.llShare.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
        });
        navigation.llFeedback.setOnClickListener(v -> {
            // The mailto: scheme limits the choice to email apps; when none is installed, a toast
            // replaces the crash.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME + " feedback");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No email application found.", Toast.LENGTH_SHORT).show();
            }
        });
        navigation.tvPrivacy.setOnClickListener(v -> PlayStoresHelper.openUrl(this, getString(R.string.privacy_url)));
    }

    private void initPromotion() {
        PromotionAdapter promotionAdapter = new PromotionAdapter(getSupportFragmentManager());
        binding.viewPagerPromotion.setAdapter(promotionAdapter);
        // The pager is hidden when it has no pages.
        binding.viewPagerPromotion.setVisibility(promotionAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Collections (when enabled) and filter packs of the config; the bundled sticker demos when
     * there is neither.
     */
    private void initEditorChoice() {
        OnlineConfigObject config = SingletonHelper.getInstance().getOnlineConfig();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Counts collection and filter cards; the sticker demos are used only when this stays 0.
        int count = 0;
        if (config.isAdsCollectionEnable()) {
            for (CollectionObject collectionObject : config.getAdsCollection()) {
                EditorChoiceFragment fragment = new EditorChoiceFragment();
                fragment.collectionObject = collectionObject;
                transaction.add(R.id.llEditorChoice, fragment);
                count++;
            }
        }
        for (ResFilterObject resFilterObject : config.getResFilterObjects()) {
            EditorChoiceFragment fragment = new EditorChoiceFragment();
            fragment.resFilterObject = resFilterObject;
            transaction.add(R.id.llEditorChoice, fragment);
            count++;
        }
        if (count == 0) {
            // The demo list goes on the singleton before commit, and each fragment gets only its
            // index pos into that list.
            SingletonHelper.getInstance().listStickerDemo = DataUtils.loadStickersDemo(this);
            for (int i = 0; i < SingletonHelper.getInstance().listStickerDemo.size(); i++) {
                EditorChoiceFragment fragment = new EditorChoiceFragment();
                fragment.pos = i;
                transaction.add(R.id.llEditorChoice, fragment);
            }
        }
        transaction.commit();
    }

    private void initHomePageAd() {
        ContentNativeHomePageAdBinding adBinding = ContentNativeHomePageAdBinding.bind(binding.homeAd);
        OnlineConfigObject config = SingletonHelper.getInstance().getOnlineConfig();
        AppAdObject appAdObject = config.getHomePageAppAdObject();
        // Only the Default ad type with a non-empty app name is shown; every other case hides the
        // view.
        if (config.getHomePageAdType() != Constants.TBAOnlineConstants.AdType.Default
                || appAdObject.getAppName().length() == 0) {
            binding.homeAd.setVisibility(View.GONE);
            return;
        }
        binding.homeAd.setVisibility(View.VISIBLE);
        adBinding.tvAdName.setText(appAdObject.getAppName());
        adBinding.tvAdDescription.setText(appAdObject.getDescription());
        // Empty image URLs are skipped, leaving that image view as the layout set it.
        if (appAdObject.getIconUrl().length() > 0) {
            Picasso.with(this).load(appAdObject.getIconUrl()).into(adBinding.ivAdIcon);
        }
        if (appAdObject.getFeatureUrl().length() > 0) {
            Picasso.with(this).load(appAdObject.getFeatureUrl()).into(adBinding.ivAdFeature);
        }
        // A tap opens the store page of the ad's app id.
        binding.homeAd.setOnClickListener(v -> PlayStoresHelper.openPlayApp(this, appAdObject.getAppId()));
    }

    /**
     * From the gallery or, when SettingHelper says so, the camera into the temp file.
     */
    private void pickPhoto(int request) {
        if (SettingHelper.isLoadFromGallery()) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, request);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes into the temp file and does not return the photo in the result
            // intent, so onActivityResult reads the temp file instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileManagerHelper.getUriTempFile());
            startActivityForResult(intent, request + REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture changes nothing.
        if (resultCode != RESULT_OK) return;
        // Above REQUEST_CAMERA means a camera request and so the temp file; otherwise the picker's
        // data URI, or null when there is none.
        Uri uri = requestCode > REQUEST_CAMERA ? FileManagerHelper.getUriTempFile() : (data == null ? null : data.getData());
        if (uri == null) return;
        SingletonHelper.getInstance().selectedUri = uri;
        // The remainder recovers the screen, e.g. 11 % 10 = 1 opens the editor and 12 % 10 = 2
        // opens the mirror.
        if (requestCode % REQUEST_CAMERA == REQUEST_EDIT) {
            startActivity(new Intent(this, EditorActivity.class));
        } else {
            startActivity(new Intent(this, MirrorImageActivity.class));
        }
    }
}
