// Stand-in for the APICloud app description handed to delegates; not the host's code.
package com.uzmap.pkg.uzcore.uzmodule;

public class AppInfo {
}
