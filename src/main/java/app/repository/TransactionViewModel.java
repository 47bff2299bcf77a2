package app.repository;

import app.state.Resource;
import androidx.lifecycle.MutableLiveData;
import com.ixtania.music.data.model.TransactionVariantsModel;

/**
 * Observable holder for transaction variants, starting with no value.
 */
public final class TransactionViewModel {
    public MutableLiveData<Resource<TransactionVariantsModel>> transactionVariants = new MutableLiveData<>();
    public final String tag = TransactionViewModel.class.getSimpleName();
}
