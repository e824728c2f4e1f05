/*
 * Starts the app-wide services once per process, before any screen: the preferences and static
 * instance, logging, OpenCV, Mixpanel, the Koin graph, Stripe, Adjust, Branch, the install
 * referrer, the push token and network watching. The order in onCreate matters, since later steps
 * and their callbacks rely on what earlier steps set. Several listeners receive this application
 * and report into shared objects such as EventTracker and AppConnectivityManager. The companion's
 * accessors all return the instance stored at the start of onCreate.
 */
package com.lorratro.lorratro.common

import android.app.Application
import android.content.Context
import app.core.AdjustAttributionListener
import app.core.AppFlagListener
import app.core.AppPrefs
import app.core.ConnectivityChangeListener
import app.core.ConnectivityStateListener
import app.core.CrashlyticsTree
import app.core.EventBus
import app.core.InstallReferrerListener
import app.core.PushTokenListener
import app.core.StripeInitListener
import app.core.StripeSessionEventFilter
import app.core.StripeSessionEventMapper
import app.payment.PaymentSessionManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.android.installreferrer.api.InstallReferrerClient
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.firebase.iid.FirebaseInstanceId
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.di.PresentationModule
import com.lorratro.lorratro.common.di.QrCodeScannerModule
import com.lorratro.lorratro.common.di.QuestionnaireModule
import com.lorratro.lorratro.common.di.RegistrationModule
import com.lorratro.lorratro.common.di.ReminderModule
import com.lorratro.lorratro.common.di.SplashModuleDeclaration
import com.lorratro.lorratro.common.di.SelfieTrackerModule
import com.lorratro.lorratro.common.di.logModule
import com.lorratro.lorratro.common.di.SubscriptionModuleDeclaration
import com.lorratro.lorratro.common.di.YourScanModule
import com.lorratro.lorratro.common.di.analysisBlackheadModule
import com.lorratro.lorratro.common.di.apiModule
import com.lorratro.lorratro.common.di.cancellationModule
import com.lorratro.lorratro.common.di.changShippingDateModule
import com.lorratro.lorratro.common.di.checkoutModule
import com.lorratro.lorratro.common.di.editEmailModule
import com.lorratro.lorratro.common.di.manageMembershipModule
import com.lorratro.lorratro.common.di.continueWithEmailModule
import com.lorratro.lorratro.common.di.loginModule
import com.lorratro.lorratro.common.di.lorraTroProductModule
import com.lorratro.lorratro.common.di.shopModule
import com.lorratro.lorratro.common.di.successModule
import com.lorratro.lorratro.common.di.newCommunityModule
import com.lorratro.lorratro.common.di.PostToCommunityModule
import com.lorratro.lorratro.common.di.treatmentArrivedModule
import com.lorratro.lorratro.common.di.appModule
import com.lorratro.lorratro.common.di.shipmentsModule
import com.lorratro.lorratro.common.di.accountModule
import com.lorratro.lorratro.common.di.imageProcessingModule
import com.lorratro.lorratro.common.di.homePageModule
import com.lorratro.lorratro.common.di.dailyRoutineModule
import com.lorratro.lorratro.common.di.myRoutineModule
import com.lorratro.lorratro.common.di.userDataSourceModule
import com.lorratro.lorratro.model.StripeSessionEvent
import com.lorratro.lorratro.common.di.yourCustomKitModule
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.stripe.android.PaymentConfiguration
import io.branch.referral.Branch
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import timber.log.Timber

/**
 * The application: wires the app-wide services before the first screen starts.
 */
class AppApplication : Application() {

    /** Stripe's payment session; StripeInitListener sets it up for a user with a token. */
    val sessionManager: PaymentSessionManager by inject()

    override fun onCreate() {
        super.onCreate()
        // Stored first so the companion's accessors work for everything started below, such as
        // AdjustAttributionTask reading AppApplication.instance.
        app = this
        AppPrefs.context = this
        // AdjustAttributionTask writes adjust_network into this same LORRATRO file.
        AppPrefs.preferences = getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
        // Planted before the steps below, so their logging reaches this tree.
        Timber.plant(CrashlyticsTree())

        // OpenCV's natives are part of the app: once loaded, the loader callback marks them ready
        if (OpenCVLoader.initDebug()) AppFlagListener().onManagerConnected(LoaderCallbackInterface.SUCCESS)

        // Set before Adjust is configured, because the attribution task passes people properties
        // through EventTracker.
        EventTracker.mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mixpanel_token))

        // Must run before anything resolves a dependency, including the lazy sessionManager that
        // StripeInitListener sets up.
        startKoin {
            androidContext(this@AppApplication)
            // Entries wrapped in module(moduleDeclaration = ...) are declaration blocks that
            // become modules here; the others are already modules.
            modules(appModule, apiModule, userDataSourceModule, imageProcessingModule, lorraTroProductModule,
                module(moduleDeclaration = YourScanModule), analysisBlackheadModule, yourCustomKitModule,
                module(moduleDeclaration = PresentationModule), module(moduleDeclaration = SplashModuleDeclaration),
                module(moduleDeclaration = QuestionnaireModule),
                loginModule, module(moduleDeclaration = RegistrationModule), continueWithEmailModule,
                successModule,
                treatmentArrivedModule,
                module(moduleDeclaration = SubscriptionModuleDeclaration), homePageModule,
                editEmailModule, changShippingDateModule, manageMembershipModule,
                module(moduleDeclaration = QrCodeScannerModule),
                shopModule, module(moduleDeclaration = ReminderModule), dailyRoutineModule, myRoutineModule,
                checkoutModule,
                newCommunityModule, module(moduleDeclaration = PostToCommunityModule), shipmentsModule,
                logModule, module(moduleDeclaration = SelfieTrackerModule), cancellationModule,
                accountModule)
        }

        // Stripe's CustomerSession reads the key from here
        PaymentConfiguration.init(this, "YOUR_STRIPE_PUBLISHABLE_KEY")
        // Only Stripe session events pass the filter and mapper; the subscription is not stored,
        // so it lasts as long as the process.
        EventBus.subject.filter(StripeSessionEventFilter).map(StripeSessionEventMapper)
            .cast(StripeSessionEvent::class.java).subscribe(StripeInitListener(this))

        // Reports to Adjust's production environment.
        val adjustConfig = AdjustConfig(this, getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_PRODUCTION)
        // Attached before Adjust.onCreate so that the first attribution reaches the listener.
        adjustConfig.setOnAttributionChangedListener(AdjustAttributionListener(this))
        Adjust.onCreate(adjustConfig)

        Branch.getAutoInstance(this)

        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        // The connection result arrives asynchronously in the listener, which also gets the
        // client.
        referrerClient.startConnection(InstallReferrerListener(referrerClient, this))

        // The push token arrives asynchronously in PushTokenListener.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(PushTokenListener(this))

        // Throws if AppConnectivityManager has no instance yet.
        val connectivityManager = AppConnectivityManager.instance!!
        // Observed on the main thread and subscribed twice: firstTask receives each connectivity
        // state, and secondTask receives only whether the network is available; both disposables
        // are kept on the manager.
        val connectivity = ReactiveNetwork.observeNetworkConnectivity(this).observeOn(AndroidSchedulers.mainThread())
        connectivityManager.firstTask = connectivity.subscribe(ConnectivityStateListener(connectivityManager))
        connectivityManager.secondTask = connectivity.map { it.available() }.subscribe(ConnectivityChangeListener(connectivityManager))
    }

    companion object {
        /**
         * Reading any accessor before onCreate throws, because this is still unset.
         */
        private lateinit var app: AppApplication

        /** Set by the OpenCV loader callback (AppFlagListener). */
        var isFlagChanged = false

        /**
         * Renamed on the JVM because its default getter would clash with getInstance() below.
         */
        val instance: AppApplication
            @JvmName("instanceValue") get() = app

        fun instance(): AppApplication = app

        fun getInstance(): AppApplication = app

        fun getAppContext(): Context = app.applicationContext
    }
}
