// Stand-in for the MVCHelper fork (not served on Maven Central): only the members this app calls.
package com.shizhefei.mvc;

public interface IDataAdapter<DATA> {
    void notifyDataChanged(DATA data, boolean isRefresh);

    DATA getData();

    boolean isEmpty();
}
