/*
 * Stand-in for two library roles the code names v2.c_2: Firebase's GlobalLibraryVersionRegistrar
 * (not served here; the shared instance is h): the library versions registered in the process;
 * and core's ContentInfoCompat implementation of API 31, which wraps the platform ContentInfo.
 */
package v2;

import android.view.ContentInfo;

import java.util.HashSet;
import java.util.Set;

public class c_2 {

    public static volatile c_2 h;

    public final Set versions = new HashSet();

    public final ContentInfo info;

    public c_2(int kind) {
        this.info = null;
    }

    public c_2(ContentInfo info) {
        this.info = info;
    }
}
