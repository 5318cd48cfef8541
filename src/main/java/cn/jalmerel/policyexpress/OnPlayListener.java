/*
 * Implements a Binder callback for play start, pause and stop events. asInterface turns an IBinder
 * into an OnPlayListener: it returns the local object when the binder lives in this process and
 * otherwise wraps it in Proxy. Proxy writes the interface token and sends transaction codes 1, 2
 * and 3. On the receiving side, onTransact checks the same token and dispatches each code to the
 * matching method, so both sides must keep the codes and the token string identical.
 */
package cn.jalmerel.policyexpress;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnPlayListener extends IInterface {
  void onPlayStart() throws RemoteException;

  void onPlayPause() throws RemoteException;

  void onPlayStop() throws RemoteException;

  public static abstract class OnPlayListenerStub extends Binder implements OnPlayListener {

    private static class Proxy implements OnPlayListener {
      /**
       * Binder of the listener on the other side; each call is forwarded through it, and asBinder
       * returns it.
       */
      private IBinder remote;

      Proxy(IBinder binder) {
        this.remote = binder;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      @Override
      public void onPlayStart() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("cn.jalmerel.policyexpress.OnPlayListener");
          // Flags 0 makes this a blocking two-way call, so the caller waits until the remote
          // onPlayStart returns; the reply carries only the exception status.
          this.remote.transact(1, _data, _reply, 0);
          // Rethrows any exception that the remote side wrote into the reply.
          _reply.readException();
        } finally {
          // Parcels come from a pool, so both are recycled even when transact or readException
          // throws.
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void onPlayPause() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("cn.jalmerel.policyexpress.OnPlayListener");
          this.remote.transact(2, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void onPlayStop() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("cn.jalmerel.policyexpress.OnPlayListener");
          this.remote.transact(3, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }

    public static OnPlayListener asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface("cn.jalmerel.policyexpress.OnPlayListener");
      // No matching local implementation means the binder belongs to another process, so calls
      // must be marshalled through a Proxy.
      if (iin == null || !(iin instanceof OnPlayListener)) {
        return new Proxy(obj);
      }
      return (OnPlayListener) iin;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case 1:
          // enforceInterface throws SecurityException when the token differs, so a parcel meant
          // for another interface cannot trigger a play event.
          data.enforceInterface("cn.jalmerel.policyexpress.OnPlayListener");
          onPlayStart();
          reply.writeNoException();
          return true;
        case 2:
          data.enforceInterface("cn.jalmerel.policyexpress.OnPlayListener");
          onPlayPause();
          reply.writeNoException();
          return true;
        case 3:
          data.enforceInterface("cn.jalmerel.policyexpress.OnPlayListener");
          onPlayStop();
          reply.writeNoException();
          return true;
        // Answers the descriptor query with the same token string that the proxies write.
        case IBinder.INTERFACE_TRANSACTION /*1598968902*/:
          reply.writeString("cn.jalmerel.policyexpress.OnPlayListener");
          return true;
        default:
          // Any other code falls back to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
      }
    }
  }
}
