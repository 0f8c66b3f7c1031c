/*
 * Holds the record being created or edited and exposes its parts as LiveData. The constructor
 * registers a forever observer on AnalysisPresenter's LiveData, restores the new and old records
 * from saved state, seeds the fields from a restored record and starts a background query.
 * setRecord fills the fields once, saveState writes the records back to the SavedStateHandle, and
 * loadCategories fetches the categories for the record's type. onCleared removes the observer,
 * since observeForever is never tied to a lifecycle and would stay registered otherwise.
 */
package app.report;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;

import app.core.TaggedAdapter;
import app.database.AnalysisPresenter;
import app.database.DatabaseQueryTask;
import app.observer.LiveDataObserver;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.math.BigDecimal;

public class RecordEditViewModel extends AndroidViewModel {

    public final AnalysisPresenter dao;
    public final SavedStateHandle savedState;
    public final MyMoneyDatabase repository;
    public final MutableLiveData accountsLive;
    public final MutableLiveData categoriesLive;
    public final MutableLiveData timeLive;
    public final MutableLiveData typeLive;
    public final MutableLiveData amountLive;
    public final MutableLiveData accountLive;
    public final MutableLiveData categoryLive;
    public final MutableLiveData fromAccountLive;
    public final MutableLiveData toAccountLive;

    public LiveDataObserver dataObserver;
    /**
     * newRecord holds the values being edited. oldRecord is the record as it was before editing
     * and stays null for a new record.
     */
    public Record newRecord;
    public Record oldRecord;

    public RecordEditViewModel(@NonNull Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.dao = AnalysisPresenter.getInstance(application.getApplicationContext());
        this.repository = (MyMoneyDatabase)this.dao.database;
        final LiveDataObserver dataObserver = new LiveDataObserver(20, this);
        this.dataObserver = dataObserver;
        ((MutableLiveData) this.dao.liveData).observeForever(dataObserver);

        this.savedState = savedStateHandle;
        Object items = new MutableLiveData();
        this.accountsLive = (MutableLiveData) items;
        items = new MutableLiveData();
        this.categoriesLive = (MutableLiveData) items;

        // rec_new and rec_old are the keys saveState writes, so a recreated view model starts from
        // the records saved before.
        if (savedStateHandle.contains("rec_new")) {
            newRecord = (Record)savedStateHandle.get("rec_new");
        }
        if (savedStateHandle.contains("rec_old")) {
            oldRecord = (Record)savedStateHandle.get("rec_old");
        }

        // With a restored record, every field starts from it and categories load at once.
        // Otherwise the fields stay empty until setRecord runs.
        if (newRecord != null) {

            this.timeLive = new MutableLiveData(newRecord.getTime());
            this.typeLive = new MutableLiveData(newRecord.getType());
            this.amountLive = new MutableLiveData(newRecord.getAmount());
            this.accountLive = new MutableLiveData(newRecord.getAccount());
            this.categoryLive = new MutableLiveData(newRecord.getCategory());
            this.fromAccountLive = new MutableLiveData(newRecord.getTransferFrom());
            this.toAccountLive = new MutableLiveData(newRecord.getTransferTo());
            loadCategories();
        }else{
            this.timeLive = new MutableLiveData();
            this.typeLive = new MutableLiveData();
            this.amountLive = new MutableLiveData();
            this.accountLive = new MutableLiveData();
            this.categoryLive = new MutableLiveData();
            this.fromAccountLive = new MutableLiveData();
            this.toAccountLive = new MutableLiveData();
        }

        final DatabaseQueryTask dbTask = new DatabaseQueryTask(1, this.repository);
        final TaggedAdapter tagObs = new TaggedAdapter(18, this);
        App.executor.submit(dbTask, tagObs);
    }
    public void setRecord(Record record, boolean newRec) {
        // Once a record exists, including one restored from saved state, later calls are ignored,
        // so recreating the screen does not overwrite edits in progress.
        if (newRecord != null) return;

        if(newRec){
            oldRecord = null;
            if(record == null){
                // A new record without a template starts as Record(2, BigDecimal.ZERO, null,
                // null).
                newRecord = new Record(2, BigDecimal.ZERO, null, null);
            }else {
                newRecord = record;
            }
        }else {
            // When editing, both fields reference the same Record object.
            oldRecord = record;
            newRecord = record;
        }

        Long time = newRecord.getTime();
        timeLive.setValue(time);
        Integer type = newRecord.getType();

        typeLive.setValue(type);
        BigDecimal amount = newRecord.getAmount();
        amountLive.setValue(amount);
        // Type 3 fills only the transfer accounts. Every other type fills account and category,
        // and the unused pair of fields keeps whatever value it had.
        if(newRecord.getType() == 3) {
            Account fromAccount = newRecord.getTransferFrom();
            fromAccountLive.setValue(fromAccount);
            Account toAccount = newRecord.getTransferTo();
            toAccountLive.setValue(toAccount);

        }else{
            Account account =  newRecord.getAccount();
            accountLive.setValue(account);
            Category category = newRecord.getCategory();
            categoryLive.setValue(category);

        }
        // saveState(true) is used so that rec_old is saved as well when editing.
        saveState(true);
        loadCategories();
    }
    public void saveState(boolean isEdit){
        if (newRecord != null) {
            savedState.set("rec_new", newRecord);
        }
        // rec_old is written only when isEdit is true, so saveState(false) saves just the new
        // values.
        if (isEdit && oldRecord != null) {
            savedState.set("rec_old", oldRecord);
        }
    }
    public void loadCategories() {
        // newRecord must be set before this runs, and its type decides which categories
        // CategoryListTask returns.
        final CategoryListTask categoryTask = new CategoryListTask(newRecord.getType(), this.repository);
        final ComponentDelegate listener = new ComponentDelegate(20, this);
        App.executor.submit(categoryTask, listener);
    }

    @Override
    public final void onCleared() {
        // This removal pairs with the observeForever call in the constructor.
        if (this.dao != null) {
            final MutableLiveData liveData = (MutableLiveData) this.dao.liveData;
            final LiveDataObserver dataObserver = this.dataObserver;
            liveData.removeObserver(dataObserver);
        }
        this.dataObserver = null;
    }
}
