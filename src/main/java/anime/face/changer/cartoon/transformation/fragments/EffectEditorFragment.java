/*
 * Hosts a child EffectFragment that does the actual editing, and shows the input and preview
 * bitmaps in imageView. When editing ends, it sends the result or a cancel to a FullBitmapReady
 * listener. A caller passes a bitmap through setBitmapWithParameter, optionally with a photo index
 * that picks one of nine per-photo filter parameter lists. The child then reports previews through
 * its listener, which updates currentBitmap, and the apply, cancel and back actions turn that
 * state into onBitmapReady or onCancel. onCreateView must run before the indexed setter or
 * setFilterMode, and the listener must be set before apply or cancel. A banner ad is also placed
 * from the online config, falling back between AdMob and FAN when a load fails.
 */
package anime.face.changer.cartoon.transformation.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.FilterParamObject;
import anime.face.changer.cartoon.transformation.utils.Parameter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class EffectEditorFragment extends Fragment {

    private static final String TAG = EffectEditorFragment.class.getCanonicalName();
    /**
     * Created or found in addFragment; most methods dereference it without a null check, so they
     * need onCreateView to have run.
     */
    EffectFragment effectFragment;
    /**
     * Receives the final result; onApply and cancel call it unconditionally, so it must be set
     * first.
     */
    FullBitmapReady bitmapReadyListener;

    /**
     * sourceBitmap is the input image; currentBitmap is the latest preview from the child and
     * stays null until the child reports one, which makes onApply behave as a cancel.
     */
    Bitmap sourceBitmap;
    Bitmap currentBitmap;
    ImageView imageView;

    Activity activity;
    Context context;

    LinearLayout viewBannerAd;
    /**
     * Shared by both networks' failure callbacks; the check reloadCountBanner++ < 4 passes for
     * counts 0 to 3, so at most four fallback loads happen in total.
     */
    int reloadCountBanner = 0;
    public boolean filterMode;

    int transparent;

    /**
     * Nine slots indexed by photo index, all null at first; an index outside 0 to 8 throws in
     * setBitmapWithParameter.
     */
    ArrayList<ArrayList<FilterParamObject>> listsFilterParamByPhoto;
    /**
     * Snapshot of the selected photo's parameter list, restored into its slot when filter mode is
     * cancelled.
     */
    ArrayList<FilterParamObject> clone;

    com.google.android.gms.ads.AdView mAdView;
    AdView adView;


    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_effect_editor, container, false);
        view.findViewById(R.id.button_apply_filter).setOnClickListener(v -> {
            onApply();
        });

        viewBannerAd = view.findViewById(R.id.viewBannerAd);
        imageView = view.findViewById(R.id.imageView1);
        Log.e(TAG, "imageView is null " + (imageView == null));

        // Must come before the try block, which writes through effectFragment.
        addFragment();
        try {
            effectFragment.isFromEffectEditor = true;
            effectFragment.effectEditorFragment = this;
        } catch (Exception e) {
        }

        // Prefilled with nulls so that get and set work by index before any list exists.
        listsFilterParamByPhoto = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            listsFilterParamByPhoto.add(null);
        }
        // Hidden until an ad's onAdLoaded callback makes it visible, so a failed load leaves no
        // empty strip.
        viewBannerAd.setVisibility(View.GONE);
        // A banner ID counts as configured only when longer than 3 characters. Default, AdMob and
        // unknown types prefer AdMob, FAN prefers FAN, and Banned shows nothing.
        if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getShowEditorBanner() > 0) {
            switch (SingletonHelper.getInstance().getOnlineConfig().getMainAdType()) {
                case Default:
                case AdMob:
                    if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3) {
                        addAdMobBannerAds();
                    } else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length() > 3) {
                        addFANBannerAds();
                    }
                    break;
                case FAN:
                    if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length() > 3) {
                        addFANBannerAds();
                    } else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3) {
                        addAdMobBannerAds();
                    }
                    break;
                case Banned:
                    break;
                default:
                    if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3) {
                        addAdMobBannerAds();
                    } else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length() > 3) {
                        addFANBannerAds();
                    }
                    break;
            }
        }

        return view;
    }

    /**
     * No super call is made, so this fragment writes no state into outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
        this.activity = getActivity();
    }

    /**
     * Covers the case where a bitmap was supplied before the view existed, when imageView was
     * still null and the setter skipped it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imageView.setImageBitmap(sourceBitmap);
    }

    /**
     * The photo index last passed to the indexed setter; cancel uses it to restore the snapshot.
     */
    private int index;

    /**
     * For index 2 on first use: slot 2 is null, so a new empty list is made, snapshotted into
     * clone, stored in slot 2 and handed to the child. The child edits that same list object, so
     * its changes stay in the slot until a cancel restores the clone.
     */
    public void setBitmapWithParameter(Bitmap bitmap, Parameter parameter, int index) {
        this.index = index;

        ArrayList<FilterParamObject> listFilterParam = listsFilterParamByPhoto.get(index);
        if (listFilterParam == null) {
            listFilterParam = new ArrayList<>();
        }
        clone = FilterParamObject.cloneList(listFilterParam);
        listsFilterParamByPhoto.set(index, listFilterParam);
        effectFragment.listFilterParam = listFilterParam;
        setBitmapWithParameter(bitmap, parameter);
    }

    /**
     * When the incoming parameter's id equals the child's current parameterGlobal id, the child
     * keeps its blur state through setBitmap; otherwise the blur is reset. Parameters are applied
     * afterwards only if non-null.
     */
    public void setBitmapWithParameter(Bitmap bitmap, Parameter parameter) {

        this.sourceBitmap = bitmap;
        if (this.imageView != null) {
            this.imageView.setImageBitmap(bitmap);
        }
        if (effectFragment != null) {
            if (parameter != null && effectFragment.parameterGlobal != null
                    && parameter.getId() == effectFragment.parameterGlobal.id) {
                effectFragment.setBitmap(this.sourceBitmap);
            } else {
                effectFragment.setBitmapAndResetBlur(this.sourceBitmap);
            }
            if (parameter != null) {
                effectFragment.setParameters(parameter);
            }
        }
    }

    /**
     * Needs the view to exist, because getView() is dereferenced for the title text.
     */
    public void setFilterMode(boolean state) {
        filterMode = state;
        effectFragment.setFilterMode(state);
        TextView textView = getView().findViewById(R.id.textView2);
        if (state) {
            textView.setText("Filter Editor");
        } else {
            textView.setText("Effect Photo");
        }
    }

    /**
     * Reuses a child already registered under the tag "MY_FRAGMENT", e.g. after recreation, and
     * otherwise creates one with this fragment's arguments. The preview listener is installed in
     * both cases, so each child preview updates imageView and currentBitmap.
     */
    void addFragment() {
        if (effectFragment == null) {
            effectFragment = (EffectFragment) getChildFragmentManager().findFragmentByTag("MY_FRAGMENT");
            if (effectFragment == null) {
                // If not retained (or first time running), we need to create it.
                effectFragment = new EffectFragment();
                Log.e(TAG, "EffectFragment == null");
                effectFragment.setArguments(getArguments());
                getChildFragmentManager().beginTransaction().add(R.id.fragment_container, effectFragment, "MY_FRAGMENT").commit();
            }
            getChildFragmentManager().beginTransaction().show(effectFragment).commit();
            effectFragment.setBitmapReadyListener(bitmap -> {
                imageView.setImageBitmap(bitmap);
                currentBitmap = bitmap;
            });
        }
    }

    public void setFullBitmapReadyListener(FullBitmapReady listener) {
        this.bitmapReadyListener = listener;
    }


    /**
     * onBitmapReady carries the final bitmap and a copy of the parameters; onCancel is sent when
     * no preview was produced or the user cancels.
     */
    public interface FullBitmapReady {
        void onBitmapReady(Bitmap bitmap, Parameter parameter);

        void onCancel();
    }

    /**
     * First runs the child's OK handler, ignoring any exception. The parameter copy is taken
     * before resetParametersWithoutChange, so the listener gets the values as they were when
     * applied.
     */
    private void onApply() {
        try {
            effectFragment.myClickHandler(R.id.buttonOk);
        } catch (Exception e) {
        }
        if (currentBitmap == null) {
            effectFragment.resetParametersWithoutChange();
            bitmapReadyListener.onCancel();
        } else {
            Parameter parameterGlobal = new Parameter(effectFragment.parameterGlobal);
            effectFragment.resetParametersWithoutChange();
            bitmapReadyListener.onBitmapReady(currentBitmap, parameterGlobal);
        }
    }

    /**
     * In filter mode, cancel puts the snapshot back into the current slot, replacing the list the
     * child was editing. Unknown view ids are forwarded to the child's handler.
     */
    public void myClickHandler(View view) {
        if (view.getId() == R.id.button_apply_filter) {
            onApply();

        } else if (view.getId() == R.id.button_cancel_filter) {
            if (filterMode) {
                listsFilterParamByPhoto.set(index, clone);
            }
            effectFragment.resetParametersWithoutChange();
            bitmapReadyListener.onCancel();
        } else {
            effectFragment.myClickHandler(view.getId());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 1. Get a reference to the hidden `mChildFragmentManager` field
        // from `Fragment` class.
        try {
            // Sets the private mChildFragmentManager field of the support Fragment to null through
            // reflection; if the field is missing or inaccessible, the app crashes with a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");

            // 2. Set accessible to true, allowing to access the field even it is private.
            childFragmentManager.setAccessible(true);

            // 3. Set `mChildFragmentManager` to null to clear.
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * In filter mode, a child reporting isOutFilter is treated as a cancel, otherwise the child's
     * buttonBackOK is clicked. In effect mode, isOut means cancel, otherwise the child's OK
     * handler runs. All exceptions are swallowed.
     */
    public void onBackPressed() {
        try {
            if (filterMode) {
                if (effectFragment.isOutFilter) {
                    getView().findViewById(R.id.button_cancel_filter).performClick();
                } else {
                    effectFragment.getView().findViewById(R.id.buttonBackOK).performClick();
                }
            } else {
                if (effectFragment.isOut) {
                    getView().findViewById(R.id.button_cancel_filter).performClick();
                } else {
                    effectFragment.myClickHandler(R.id.buttonOk);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces any existing banner with an AdMob smart banner. A failed load switches to FAN while
     * the shared counter allows and a FAN ID is configured.
     */
    void addAdMobBannerAds() {
        try {
            viewBannerAd.removeAllViews();
            mAdView = new com.google.android.gms.ads.AdView(getContext());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob());
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("398565B7357A6F3187D7AA5874E775B8")
                    .build();

            viewBannerAd.addView(mAdView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (reloadCountBanner++ < 4) {
                        if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length() > 3) {
                            addFANBannerAds();
                        }
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    viewBannerAd.setVisibility(View.VISIBLE);
                }
            });
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    public void updateFilterType() {
        effectFragment.updateFilterType();
    }

    /**
     * Replaces any existing banner with a 50-dp FAN banner; an error switches back to AdMob under
     * the same shared counter, so the two can alternate until it reaches 4.
     */
    void addFANBannerAds() {
        try {
            viewBannerAd.removeAllViews();
            adView = new AdView(getContext(), SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (reloadCountBanner++ < 4) {
                        if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3) {
                            addAdMobBannerAds();
                        }
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    viewBannerAd.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            viewBannerAd.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
        }
    }
}
