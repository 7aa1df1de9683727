/*
 * Drives MainController calls to the server and reads each answer back as the DataEvent posted on
 * the default EventBus. Each test resets the server held by AppRunner and registers an
 * AppRunner.Events subscriber. It then calls a controller method and uses events.await with the
 * event key to get that call's DataEvent. The first test checks the result shapes on success:
 * nothing for a free number, the username string after register, a CurrentUser after login and a
 * list of NurseService. The second checks that refusals arrive with isSuccess false and a
 * non-empty message.
 */
package com.lorvivan.nursinghomeuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenbetor.library.entity.DataEvent;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.entity.NurseService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Calls go through MainController to the server stand-in and come back as DataEvents. */
@RunWith(RobolectricTestRunner.class)
public class ServerPathTest {

    private final AppRunner.Events events = new AppRunner.Events();

    @Before
    public void setUp() {
        // Gives each test the server in its reset state; the first test's assertions assume its
        // number is not yet registered.
        AppRunner.server().reset();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so a subscriber left registered would go on
        // receiving events from later tests.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void answersArriveAsObjectListOrNothing() {
        MainController controller = MainController.getInstance();
        controller.checkExist("13800138000");
        DataEvent free = events.await("check_exist");
        assertTrue(free.isSuccess());
        // A free number comes back as success with a null result, not as a Boolean.
        assertNull(free.getResult());

        controller.register("13800138000", "secret1");
        assertEquals("13800138000", events.await("register").getResult());
        controller.login("13800138000", "secret1");
        CurrentUser user = (CurrentUser) events.await("login").getResult();
        assertEquals("13800138000", user.getUsername());

        controller.getNurseService();
        List<?> services = (List<?>) events.await("get_nurse_service").getResult();
        assertFalse(services.isEmpty());
        assertTrue(services.get(0) instanceof NurseService);
    }

    @Test
    public void aRefusedCallCarriesTheServersMessage() {
        MainController controller = MainController.getInstance();
        controller.register("13800138001", "secret1");
        events.await("register");
        controller.login("13800138001", "wrong");
        DataEvent failed = events.await("login");
        assertFalse(failed.isSuccess());
        assertFalse(failed.getErrMessage().isEmpty());

        controller.checkExist("13800138001");
        // Once the number is registered, check_exist fails, so its success means "free" rather
        // than "exists".
        assertFalse(events.await("check_exist").isSuccess());
    }
}
