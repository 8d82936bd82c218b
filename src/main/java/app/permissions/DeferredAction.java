/*
 * Packages a deferred operation as a target, an argument and a kind, and runs it when b is called.
 * Kind 0 asks a PermissionFragment to request a permission array. Kind 1 unregisters a listener
 * from its owner's registry. Every other kind builds the datastore file for a store name under the
 * application's files directory.
 */
package app.permissions;

import android.content.Context;

import app.datastore.StoreName;
import app.registry.ListenerRegistry;
import app.tracking.Listener;
import app.tracking.ListenerOwner;

import java.io.File;

import k3.k_2;

import y3.i;
import y3.j_2;

public final class DeferredAction extends j_2 implements x3.a_2 {
    
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction(Object target, int kind, Object argument) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object b() {
        // kind selects which deferred operation runs on target with argument
        switch (this.kind) {
            case 0:
                PermissionFragment permissionFragment = (PermissionFragment) this.target;
                String[] strArr = (String[]) this.argument;
                permissionFragment.requestPermissions(strArr);
                break;
            case 1:
                ListenerOwner listenerOwner = (ListenerOwner) this.target;
                Object obj = this.argument;
                ListenerRegistry registry = listenerOwner.registry;
                Listener listener = (Listener) obj;
                i.f(listener, "listener");
                synchronized (registry.lock) {
                    // onEmpty fires only when this call actually removed the listener and left the
                    // set empty, so removing the same listener again does nothing.
                    if (registry.listeners.remove(listener) && registry.listeners.isEmpty()) {
                        registry.onEmpty();
                    }
                }
                break;
            default:
                Context context = (Context) this.target;
                i.e(context, "applicationContext");
                String name = ((StoreName) this.argument).name;
                i.f(name, "name");
                String fileName = i.k(".preferences_pb", name);
                i.f(fileName, "fileName");
                // Uses the application context's files directory rather than the passed context's
                // own. This branch returns the File instead of the shared result that kinds 0 and
                // 1 return.
                return new File(context.getApplicationContext().getFilesDir(), i.k(fileName, "datastore/"));
        }
        return k_2.a;
    }
}
