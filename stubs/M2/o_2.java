/*
 * Stand-in for two library roles the code names M2.o_2: lifecycle's ViewModelProvider
 * implementation (store, factory, extras; B gets the view model stored under a key, made by the
 * factory the first time, through lifecycle 2.3.1's ViewModelProvider) and core's base
 * InputContentInfo holder (content URI, description, link URI).
 */
package M2;

import android.content.ClipDescription;
import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import J0.j_2;
import k3.d_2;

public final class o_2 {

    public final Object store, factory, extras;

    public o_2(ViewModelStore store, ViewModelProvider.Factory factory, j_2 extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    /**
     * kind is ignored.
     */
    public o_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.store = contentUri;
        this.factory = description;
        this.extras = linkUri;
    }

    public ViewModel B(d_2 modelClass, String key) {
        return new ViewModelProvider((ViewModelStore) store, (ViewModelProvider.Factory) factory).get(key, modelClass.a);
    }

    // Datatransport's TransportContext.Builder role: backend name, priority i and extras h_3;
    // p builds the context.
    public String backendName;

    public L0.c_2 i;

    public byte[] h_3;

    public o_2() {
        this.store = null;
        this.factory = null;
        this.extras = null;
    }

    // setBackendName
    public o_2 J(String name) {
        this.backendName = name;
        return this;
    }

    // build
    public O0.j_2 p() {
        // h_3 is dropped here, whereas the library's builder also puts the extras into the
        // context.
        return new O0.j_2(backendName, i);
    }
}
