package com.velrelix.app.mymoney.util;

import I2.a_2;

import com.velrelix.app.mymoney.model.BackupData;

/**
 * Fixes a_2's type argument to BackupData and adds no state.
 */
class BackupDataToken extends a_2<BackupData> {
    public BackupDataToken() {
    }
}
