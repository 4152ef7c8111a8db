package app.ads2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * create makes a new instance bound to a receiver, and invoke runs that new instance. invokeSuspend
 * uses the receiver as the scope.
 */
public final class MoreAppsSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Object[] arguments;

    public final CoroutineDispatcher flow;

    public final ApplicationsDialogueState manager;

    public Object receiver;

    public MoreAppsSuspendLambda(ApplicationsDialogueState applicationsDialogueState, CoroutineDispatcher flow, Object[] objArr, Continuation<Object> continuation) {
        super(2, continuation);
        this.manager = applicationsDialogueState;
        this.flow = flow;
        this.arguments = objArr;
    }

    /**
     * invoke never runs this instance itself. It builds a copy through create and runs that copy.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        MoreAppsSuspendLambda lambda = (MoreAppsSuspendLambda) (Continuation) create(obj, (Continuation<?>) obj2);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MoreAppsSuspendLambda lambda = new MoreAppsSuspendLambda(this.manager, this.flow, this.arguments, (Continuation<Object>) continuation);
        lambda.receiver = obj;
        return (Continuation) lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.receiver;
        ApplicationsDialogueState applicationsDialogueState = this.manager;
        LoadApplicationsLambda block = new LoadApplicationsLambda(applicationsDialogueState, this.arguments, null);
        // Each run overwrites the dialogue state's previous state. The arguments are passed on
        // unchanged.
        applicationsDialogueState.state = BuildersKt.async(scope, this.flow, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
