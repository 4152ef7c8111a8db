package app.ads2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * e makes a new instance bound to a receiver, and d runs that new instance. g uses the receiver as
 * the scope.
 */
public final class ConsentSuspendLambda extends p4.f_2 implements t4.p_2 {

    public final Object[] arguments;

    public final CoroutineDispatcher flow;

    public final ApplicationsDialogueState manager;

    public Object receiver;

    public ConsentSuspendLambda(ApplicationsDialogueState applicationsDialogueState, CoroutineDispatcher flow, Object[] objArr, n4.e_2 continuation) {
        super(continuation);
        this.manager = applicationsDialogueState;
        this.flow = flow;
        this.arguments = objArr;
    }

    /**
     * d never runs this instance itself. It builds a copy through e and runs that copy.
     */
    @Override
    public final Object d(Object obj, Object obj2) {
        ConsentSuspendLambda lambda = (ConsentSuspendLambda) e((CoroutineScope) obj, (n4.e_2) obj2);
        Unit result = Unit.INSTANCE;
        lambda.g(result);
        return result;
    }

    @Override
    public final n4.e_2 e(Object obj, n4.e_2 continuation) {
        ApplicationsDialogueState applicationsDialogueState = this.manager;
        CoroutineDispatcher flow = this.flow;
        Object[] objArr = this.arguments;
        ConsentSuspendLambda lambda = new ConsentSuspendLambda(applicationsDialogueState, flow, objArr, continuation);
        lambda.receiver = obj;
        return lambda;
    }

    @Override
    public final Object g(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        ApplicationsDialogueState applicationsDialogueState = this.manager;
        applicationsDialogueState.getClass();
        LoadApplicationsLambda block = new LoadApplicationsLambda(applicationsDialogueState, this.arguments, null);
        // Each run overwrites the dialogue state's previous state. The arguments are passed on
        // unchanged.
        applicationsDialogueState.state = BuildersKt.async(scope, this.flow, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
