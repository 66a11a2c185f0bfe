package app.emergency.polling;

import G7.E_2;

import X7.Q_2;

/**
 * Emergency status lookup, with the User-Agent value chosen by the caller.
 */
public interface EmergencyStatusApi {

    @Z7.f("apt/status/emergency")
    Object fetchEmergencyStatus(@Z7.i("User-Agent") String userAgent, r6.d_2<? super Q_2<E_2>> continuation);

}
