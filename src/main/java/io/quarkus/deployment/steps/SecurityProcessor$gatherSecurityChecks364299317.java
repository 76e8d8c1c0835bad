/*
 * Builds the security checks for the four built-in security interceptors at startup. One recorder
 * makes eight check objects, two each from rolesAllowed, permitAll, authenticated and denyAll,
 * plus one builder, and stores each under its own key in the startup context. It then reads them
 * back by key and binds each check to one interceptor method, named by class, method name and
 * parameter type names. Finally it hands the builder to create. Every check and the builder must
 * be stored before any addMethod call reads them, and create runs only after all eight bindings.
 */
package io.quarkus.deployment.steps;

/**
 * build step for {"io.quarkus.deployment.steps.SecurityProcessor","gatherSecurityChecks"}
 *
 */
public class SecurityProcessor$gatherSecurityChecks364299317 implements io.quarkus.runtime.StartupTask {

	@Override
	public void deploy(final io.quarkus.runtime.StartupContext context) {
		// Sets the step name on the shared context before any other work, so the context can tell
		// which step is running.
		context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
		// Scratch slots shared with deploy_0; twelve slots cover indices up to 11, the highest one
		// deploy_0 writes.
		Object[] methodParams = new Object[12];

		deploy_0(context, methodParams);
	}

	/**
	 * Slot 0 holds the one recorder used for every call, and slots 2 to 11 each hold a separate
	 * argument array.
	 */
	public void deploy_0(final io.quarkus.runtime.StartupContext context, Object[] methodParams) {

		methodParams[0] = new io.quarkus.security.runtime.SecurityCheckRecorder();

		// Each rolesAllowed call gets its own one-element array, so the two roles checks are built
		// from separate arrays.
		methodParams[2] = new String[]{""};

		// The check is stored under a key so the addMethod calls below can fetch it: proxykey80 is
		// bound to the RolesAllowedInterceptor constructor and proxykey81 to its intercept method.
		context.putValue("proxykey80", ((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).rolesAllowed((String[]) methodParams[2]));

		methodParams[3] = new String[]{""};

		context.putValue("proxykey81", ((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).rolesAllowed((String[]) methodParams[3]));

		// Two separate permit-all checks are made: proxykey82 goes to the PermitAllInterceptor
		// constructor and proxykey83 to its intercept method.
		context.putValue("proxykey82", ((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).permitAll());

		context.putValue("proxykey83", ((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).permitAll());

		// Likewise proxykey84 guards the AuthenticatedInterceptor constructor and proxykey85 its
		// intercept method.
		context.putValue("proxykey84", ((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).authenticated());

		context.putValue("proxykey85", ((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).authenticated());

		// proxykey86 guards the DenyAllInterceptor constructor and proxykey87 its intercept
		// method.
		context.putValue("proxykey86", ((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).denyAll());

		context.putValue("proxykey87", ((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).denyAll());

		// Every addMethod call below takes this builder, fetched by proxykey89, as its first
		// argument, so it must be stored first.
		context.putValue("proxykey89", ((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).newBuilder());

		// An empty parameter-type array selects a no-argument method, here the constructor named
		// <init>.
		methodParams[4] = new String[]{};

		((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey89"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (String[]) methodParams[4], (io.quarkus.security.spi.runtime.SecurityCheck) context.getValue("proxykey80"));

		methodParams[5] = new String[]{};

		((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey89"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (String[]) methodParams[5], (io.quarkus.security.spi.runtime.SecurityCheck) context.getValue("proxykey84"));

		methodParams[6] = new String[]{};

		((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey89"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (String[]) methodParams[6], (io.quarkus.security.spi.runtime.SecurityCheck) context.getValue("proxykey82"));

		// A one-element array naming InvocationContext selects the intercept method that takes
		// that single parameter.
		methodParams[7] = new String[]{"javax.interceptor.InvocationContext"};

		((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey89"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (String[]) methodParams[7], (io.quarkus.security.spi.runtime.SecurityCheck) context.getValue("proxykey83"));

		methodParams[8] = new String[]{"javax.interceptor.InvocationContext"};

		((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey89"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (String[]) methodParams[8], (io.quarkus.security.spi.runtime.SecurityCheck) context.getValue("proxykey85"));

		methodParams[9] = new String[]{};

		((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey89"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (String[]) methodParams[9], (io.quarkus.security.spi.runtime.SecurityCheck) context.getValue("proxykey86"));

		methodParams[10] = new String[]{"javax.interceptor.InvocationContext"};

		((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey89"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (String[]) methodParams[10], (io.quarkus.security.spi.runtime.SecurityCheck) context.getValue("proxykey87"));

		// This is the eighth and last binding; create consumes the builder right after it, so any
		// new binding must be added before that call.
		methodParams[11] = new String[]{"javax.interceptor.InvocationContext"};

		((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).addMethod((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey89"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (String[]) methodParams[11], (io.quarkus.security.spi.runtime.SecurityCheck) context.getValue("proxykey81"));

		((io.quarkus.security.runtime.SecurityCheckRecorder) methodParams[0]).create((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey89"));

	}
}
