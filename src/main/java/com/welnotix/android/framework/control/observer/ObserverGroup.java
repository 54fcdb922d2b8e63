package com.welnotix.android.framework.control.observer;

/**
 * An observer that stands for several registrations made together, so that they can be removed
 * with one DataChangeNotification.removeObserver call.
 */
public abstract class ObserverGroup implements OnDataChangeObserver {
}
