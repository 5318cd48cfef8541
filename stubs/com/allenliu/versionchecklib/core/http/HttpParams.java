// Stand-in for CheckVersionLib v2 (not served on Maven Central): only the members this app calls.
package com.allenliu.versionchecklib.core.http;

import java.util.HashMap;

public class HttpParams extends HashMap<String, Object> {
}
