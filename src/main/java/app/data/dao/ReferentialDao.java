/*
 * Suspend-style access to referential data: read the ReferentialResponse, or save or clear
 * referentials, which take no arguments and complete with Unit.
 */
package app.data.dao;

import com.lanrilor.data.model.referential.ReferentialResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ReferentialDao {

    Object getReferentialData(Continuation<? super ReferentialResponse> continuation);

    Object saveReferentials(Continuation<? super Unit> continuation);

    Object clearReferentials(Continuation<? super Unit> continuation);
}
