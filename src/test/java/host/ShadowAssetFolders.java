package host;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Host fix for Robolectric 4.18.1: AssetManager.list() of a folder with sub-folders returns the
 * nested file paths ("abs/1.png") instead of the entries directly in it ("abs"), as a device does.
 * Registered for every test in robolectric.properties.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetFolders extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
        if (all == null) return null;
        Set<String> names = new LinkedHashSet<>();
        for (String name : all) {
            int slash = name.indexOf('/');
            names.add(slash < 0 ? name : name.substring(0, slash));
        }
        return names.toArray(new String[0]);
    }
}
