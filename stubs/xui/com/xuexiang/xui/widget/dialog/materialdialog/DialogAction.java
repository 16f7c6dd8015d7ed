// Stand-in for XUI's DialogAction: which MaterialDialog button was clicked.
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
