/*
 * One class serving several callback interfaces, with the constructor's kind choosing the
 * behaviour inside each method. applyInsets pads a view's bottom by a system inset on top of its
 * stored padding, for every kind. f returns a component from a Firebase registrar or, for kind 18,
 * builds a v2.b_2. b forwards an event to one of the handler's methods. a either reads transport
 * contexts from a SQLite database or encodes an object as UTF-8 bytes. Which method applies to an
 * instance depends on the kind it was built with.
 */
package app.ui;

import androidx.core.view.WindowInsetsCompat;

import Y1.O0_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.velrelix.app.mymoney.util.Insets;
import com.velrelix.app.mymoney.util.InsetsListener;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Set;

public final class MultiTaskHandler implements
        P1.e_2, o2.a_2, InsetsListener, L0.d_2, w0.k_2, V0.f_2 {

    // type of task to execute
    public final int kind;

    public MultiTaskHandler(int type) {
        this.kind = type;
    }

    @Override
    public void applyInsets(View container, WindowInsetsCompat wic, Insets padding) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                // Every kind takes this path. Left, top and right come from the stored padding,
                // and the inset's bottom is added to the stored bottom: 16 px of padding with a 48
                // px inset gives 64 px. Because the stored values are used, calling this again
                // with the same inset gives the same padding instead of letting it grow.
                int bottom = wic.getInsets(15).bottom;
                container.setPadding(padding.left, padding.top, padding.right, bottom + padding.bottom);
                break;
        }
    }

    @Override
    public Object f(L.e_2 container) {
        switch (kind) {
            case 14:
                return TransportRegistrar.c(container);
            case 15:
                return TransportRegistrar.b(container);
            case 16:
                return TransportRegistrar.a(container);
            case 17:
                return FirebaseInstallationsRegistrar.a(container);
            case 18:
                Set periodics = container.i(v2.a_2.class);
                // lazily created shared registrar
                v2.c_2 registrar = v2.c_2.h;
                // Double-checked creation: the unlocked read skips the lock once the instance
                // exists, and the read under the class lock makes sure threads racing here create
                // it only once.
                if (registrar == null) {
                    synchronized (v2.c_2.class) {
                        registrar = v2.c_2.h;
                        if (registrar == null) {
                            registrar = new v2.c_2(0);
                            v2.c_2.h = registrar;
                        }
                    }
                }
                return new v2.b_2(periodics, registrar);
            case 25:
                return FirebaseSessionsRegistrar.f(container);
            case 26:
                return FirebaseSessionsRegistrar.e(container);
            case 27:
                return FirebaseSessionsRegistrar.d(container);
            case 28:
                return FirebaseSessionsRegistrar.c(container);
            // Kinds not listed above, such as 0 to 13 and 19 to 24, fall through to this registrar
            // call.
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public void g(o2.b_2 holder) {
        holder.get().getClass();
        throw new ClassCastException();
    }

    @Override
    public void b(w0.j_2 handler, w0.l_2 event) {
        // Kinds 19 to 21 pass the event to a, b or c; kind 22 calls e, and every other kind calls
        // g, both without the event.
        switch (kind) {
            case 19:
                handler.a(event);
                break;
            case 20:
                handler.b(event);
                break;
            case 21:
                handler.c(event);
                break;
            case 22:
                handler.e();
                break;
            default:
                handler.g();
                break;
        }
    }

    @Override
    public Object a(Object in) {
        switch (kind) {
            case 5:
                SQLiteDatabase db = (SQLiteDatabase) in;
                // The join keeps only transport contexts that have at least one stored event, and
                // distinct returns each such context once.
                String query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                // Try-with-resources closes the cursor even if building an entry throws.
                try (Cursor cursor = db.rawQuery(query, new String[0])) {
                    ArrayList<Object> list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        M2.o_2 builder = O0.j_2.a();
                        // Columns are read by position in the select list: 1 is backend_name, 2 is
                        // priority and 3 is extras. Column 0, the id, is not read.
                        String name = cursor.getString(1);
                        builder.J(name);
                        builder.i = Y0.a_2.b(cursor.getInt(2));
                        String extras = cursor.getString(3);
                        // Extras are stored as Base64 text; a null column stays null, and
                        // otherwise flag 0 (Base64.DEFAULT) decodes it to bytes.
                        builder.h_3 = extras == null ? null : Base64.decode(extras, 0);
                        list.add(builder.p());
                    }
                    return list;
                }
            default:
                O0_2 input = (O0_2) in;
                c2.a_2.b.getClass();
                String payload = Z1.a_2.a.q(input);
                // The payload string is encoded with UTF-8 explicitly, so the bytes do not depend
                // on the device's default charset.
                return payload.getBytes(Charset.forName("UTF-8"));
        }
    }
}
