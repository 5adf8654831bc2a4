package com.pritavan.medickeeper;

import com.pritavan.medickeeper.api.ApiManager;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;

import shopserver.ShopServer;

/**
 * Runs the app under Robolectric against one shop server stand-in on a free loopback port, started
 * before the first application is created; the stand-in's classes stay outside the sandbox so
 * that tests and the server share its state.
 */
public class ServerTestRunner extends RobolectricTestRunner {
    private static ShopServer server;

    public ServerTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = new ShopServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ApiManager.SERVER_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("shopserver")
                .doNotAcquireClass(ServerTestRunner.class.getName())
                .build();
    }
}
