/*
 * Keeps a per-activity record of skinnable attributes and resolves them again against whichever
 * resources are current. init registers the lifecycle callbacks, so it has to run before any
 * activity is created. Each created activity gets an empty list in activityAttrs and a SkinFactory
 * on its inflater, which fills the list as views are made. loadSkin swaps skinResources and
 * skinPackage, which apply reads on every call, and then walks all the lists. Views inflated while
 * a skin is loaded are skinned at once in note, so old and new views match.
 */
package com.drarimex.skin.core2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The skin engine. While an activity (and its fragments) inflate layouts it notes each view's
 * background, textColor and src that refer to a resource. loadSkin(path) loads a resource-only
 * package and sets every noted attribute from the skin's resource of the same type and name (the
 * app's own where the skin has none); loadSkin(null) goes back to the app's resources. The chosen
 * path is kept and loaded again by the next init().
 */
public class SkinManager {

    private static final String PREFS_NAME = "skin_engine";
    private static final String KEY_SKIN_PATH = "skin_path";
    /**
     * Only these three attribute names are recorded, and apply's switch handles exactly these
     * three, so adding a name here needs a matching case there.
     */
    private static final List<String> SKIN_ATTRS = Arrays.asList("background", "textColor", "src");
    /**
     * Tried in this order for tags without a dot: TextView is found at the first prefix, while
     * SurfaceView fails android.widget and is found under android.view.
     */
    private static final String[] VIEW_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    /**
     * Null until init runs, so getInstance returns null before then.
     */
    private static SkinManager instance;

    private final Application application;
    /**
     * One list per created activity, removed in onActivityDestroyed; loadSkin re-applies every
     * list, including those of activities in the background.
     */
    private final Map<Activity, List<SkinAttr>> activityAttrs = new HashMap<>();
    private Resources skinResources;
    private String skinPackage;

    private SkinManager(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        instance = new SkinManager(application);
        application.registerActivityLifecycleCallbacks(instance.lifecycleCallbacks);
        String path = instance.getPrefs().getString(KEY_SKIN_PATH, null);
        // A saved path whose file is gone is skipped, so the app starts with its own resources and
        // the stored path is kept.
        if (path != null && new File(path).exists()) {
            instance.loadSkin(path);
        }
    }

    public static SkinManager getInstance() {
        return instance;
    }

    /**
     * Loads the skin package at path, or returns to the app's own resources for null, and
     * re-applies every noted attribute on the live screens.
     */
    public void loadSkin(String path) {
        if (path == null) {
            skinResources = null;
            skinPackage = null;
        } else {
            try {
                // AssetManager has no public constructor and addAssetPath is hidden, so both are
                // reached through reflection to open the package file.
                AssetManager assetManager = AssetManager.class.newInstance();
                Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
                addAssetPath.invoke(assetManager, path);
                Resources appResources = application.getResources();
                // Uses the app's display metrics and configuration, so density and other
                // qualifiers pick the same variants the app's own lookup would.
                skinResources = new Resources(assetManager, appResources.getDisplayMetrics(), appResources.getConfiguration());
                // getIdentifier needs the skin's package name; getPackageArchiveInfo returns null
                // for a file that is no package, and the exception that follows lands in the catch
                // below.
                skinPackage = application.getPackageManager().getPackageArchiveInfo(path, 0).packageName;
            } catch (Exception e) {
                // Returning here skips saving the path and re-applying, so the views keep what
                // they showed.
                e.printStackTrace();
                return;
            }
        }
        // Saved before re-applying; a null path removes the key, so the next init loads no skin.
        getPrefs().edit().putString(KEY_SKIN_PATH, path).apply();
        for (Map.Entry<Activity, List<SkinAttr>> entry : activityAttrs.entrySet()) {
            List<SkinAttr> attrs = entry.getValue();
            for (int i = 0; i < attrs.size(); i++) {
                apply(attrs.get(i));
            }
            // Views that draw skinned content themselves implement SkinViewSupport, and the whole
            // decor tree is searched for them after the noted attributes are set.
            applySkinSupport(entry.getKey().getWindow().getDecorView());
        }
    }

    private SharedPreferences getPrefs() {
        return application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void apply(SkinAttr attr) {
        Resources appResources = application.getResources();
        String type = appResources.getResourceTypeName(attr.resId);
        Resources resources = appResources;
        int id = attr.resId;
        if (skinResources != null) {
            int skinId = skinResources.getIdentifier(appResources.getResourceEntryName(attr.resId), type, skinPackage);
            if (skinId != 0) {
                resources = skinResources;
                id = skinId;
            }
        }
        switch (attr.name) {
            case "background":
                // A background may name a color or a drawable resource, and a color is set as a
                // plain color.
                if (type.equals("color")) {
                    attr.view.setBackgroundColor(ResourcesCompat.getColor(resources, id, null));
                } else {
                    ViewCompat.setBackground(attr.view, ResourcesCompat.getDrawable(resources, id, null));
                }
                break;
            // A textColor noted on a view that is no TextView is skipped, and so is src on a view
            // that is no ImageView below.
            case "textColor":
                if (attr.view instanceof TextView) {
                    ((TextView) attr.view).setTextColor(ResourcesCompat.getColorStateList(resources, id, null));
                }
                break;
            case "src":
                if (attr.view instanceof ImageView) {
                    ((ImageView) attr.view).setImageDrawable(ResourcesCompat.getDrawable(resources, id, null));
                }
                break;
        }
    }

    private static void applySkinSupport(View view) {
        if (view instanceof SkinViewSupport) {
            ((SkinViewSupport) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkinSupport(group.getChildAt(i));
            }
        }
    }

    /**
     * AppCompatActivity has already set its factory on the inflater, and a LayoutInflater takes
     * only one: the flag that guards it is cleared so the skin factory can be added. It asks
     * AppCompat first, so AppCompat still makes its own widgets.
     */
    private void installFactory(Activity activity, List<SkinAttr> attrs) {
        LayoutInflater inflater = activity.getLayoutInflater();
        try {
            // mFactorySet is a private field; if reaching it fails the flag stays set, and
            // setFactory2 below throws IllegalStateException.
            Field factorySet = LayoutInflater.class.getDeclaredField("mFactorySet");
            factorySet.setAccessible(true);
            factorySet.setBoolean(inflater, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The factory appends to this activity's list, so each activity's views stay in their own
        // entry.
        inflater.setFactory2(new SkinFactory(activity, attrs));
    }

    private void note(View view, AttributeSet attrs, List<SkinAttr> list) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (!SKIN_ATTRS.contains(name) || value == null || !value.startsWith("@")) {
                continue;
            }
            int resId = attrs.getAttributeResourceValue(i, 0);
            if (resId == 0) {
                continue;
            }
            SkinAttr attr = new SkinAttr(view, name, resId);
            list.add(attr);
            // Views inflated after a skin was loaded get it at once instead of waiting for the
            // next loadSkin.
            if (skinResources != null) {
                apply(attr);
            }
        }
    }

    private class SkinFactory implements LayoutInflater.Factory2 {
        private final Activity activity;
        private final List<SkinAttr> attrs;

        SkinFactory(Activity activity, List<SkinAttr> attrs) {
            this.activity = activity;
            this.attrs = attrs;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            // AppCompat's delegate goes first so its widget replacements are kept; it returns null
            // for tags it does not handle, which then fall to createView.
            if (activity instanceof AppCompatActivity) {
                view = ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
            }
            if (view == null) {
                view = createView(name, context, attrs);
            }
            // A null view is left to the inflater and nothing is noted for it.
            if (view != null) {
                note(view, attrs, this.attrs);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }

        /**
         * Null for tags that are no view class (fragment...): the inflater then handles them.
         */
        private View createView(String name, Context context, AttributeSet attrs) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A dotted name is a full class name, such as a custom view, and is created without a
            // prefix.
            if (name.indexOf('.') != -1) {
                try {
                    return inflater.createView(name, null, attrs);
                } catch (ClassNotFoundException e) {
                    return null;
                }
            }
            // Only ClassNotFoundException moves on to the next prefix; any other failure from
            // createView propagates.
            for (String prefix : VIEW_PREFIXES) {
                try {
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException ignored) {
                }
            }
            return null;
        }
    }

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            List<SkinAttr> attrs = new ArrayList<>();
            // The list is stored before the factory is installed; this callback runs inside the
            // activity's super.onCreate, before setContentView in the usual order, so its first
            // layout is already seen.
            activityAttrs.put(activity, attrs);
            installFactory(activity, attrs);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Dropping the list releases the destroyed activity's views and keeps loadSkin from
            // touching them.
            activityAttrs.remove(activity);
        }
    };

    /**
     * resId is always the app's id, never the skin's, so each later loadSkin can map it afresh.
     */
    private static class SkinAttr {
        final View view;
        final String name;
        final int resId;

        SkinAttr(View view, String name, int resId) {
            this.view = view;
            this.name = name;
            this.resId = resId;
        }
    }
}
