package com.velrelix.app.mymoney.util;

import com.google.gson.reflect.TypeToken;

import com.velrelix.app.mymoney.model.BackupData;

/**
 * Fixes TypeToken's type argument to BackupData and adds no state.
 */
class BackupDataListToken extends TypeToken<BackupData> {
    public BackupDataListToken() {
    }
}
