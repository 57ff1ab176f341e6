package app.home

import b.f.a.c.b.b_2
import d.a.a.a.v0.m.n1.c
import p.a.a0

internal suspend fun MainViewModel.sendAlertConfirmationCoroutine(scope: a0) {
    b_2.y5({
        // Runs referentialRepo.load() with the io scheduler; whatever it returns is not used.
        c.z0(schedulerProvider.io()) { referentialRepo.load() }
    }, { t ->
        // tag and message of the error; nothing else is done with them
        val tag = b_2.Y1(scope)
        val msg = t.toString()
    }, false)
}
