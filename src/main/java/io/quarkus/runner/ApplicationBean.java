/*
 * Adapts a class to ArC's InjectableBean so that the container can look it up and build it. The
 * constructor fixes the bean's types, qualifiers and scope once. get hands out an instance, either
 * a new one for Dependent or one from the scope's active context, and that context calls back into
 * create. create either asks the ArcRecorder supplier map or builds the object by reflection. It
 * resolves each constructor parameter and injected field through injected, which goes back to the
 * container or to the settings.
 */
package io.quarkus.runner;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.BeanManager;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.generated.Config;
import io.smallrye.config.SmallRyeConfig;

/**
 * A bean of the application's ArC container. A class bean is made as CDI makes it: its scope and
 * qualifiers come from its class, it is made through its {@link Inject} constructor (else the one
 * without parameters), its {@link Inject} fields are filled from the container and the settings, then
 * its {@link PostConstruct} methods run. A synthetic bean takes its instance from the
 * supplier that {@link ArcRecorder} holds under the bean class name.
 */
class ApplicationBean<T> implements InjectableBean<T> {

    private final Class<T> beanClass;
    private final boolean synthetic;
    /**
     * Holds raw classes only, never parameterized types: the class, each superclass up to Object,
     * and each interface reached from them.
     */
    private final Set<Type> types = new HashSet<>();
    private final Set<Annotation> qualifiers = new HashSet<>();
    private final Class<? extends Annotation> scope;

    ApplicationBean(Class<T> beanClass, boolean synthetic) {
        this.beanClass = beanClass;
        this.synthetic = synthetic;
        // Superclasses are pushed to the front and interfaces appended, and the set drops repeats.
        // For class B extends A implements I, the loop pops B, A, Object, I, so the set ends as
        // {B, A, Object, I}.
        Deque<Class<?>> pending = new ArrayDeque<>(List.of(beanClass));
        while (!pending.isEmpty()) {
            Class<?> type = pending.pop();
            types.add(type);
            if (type.getSuperclass() != null) {
                pending.push(type.getSuperclass());
            }
            pending.addAll(Arrays.asList(type.getInterfaces()));
        }
        // Only annotations whose type carries @Qualifier count. A class with none gets ArC's
        // default qualifier set; a class with its own qualifiers also gets @Any, so lookups with
        // @Any still find it.
        qualifiers.addAll(qualifiersOf(beanClass.getAnnotations()));
        if (qualifiers.isEmpty()) {
            qualifiers.addAll(Qualifiers.DEFAULT_QUALIFIERS);
        } else {
            qualifiers.add(Any.Literal.INSTANCE);
        }
        // The checks run in order, so synthetic beans are always singletons and @Singleton wins
        // over @ApplicationScoped, which wins over @RequestScoped. A class with none of these is
        // Dependent, whatever other annotations it has.
        scope = synthetic || beanClass.isAnnotationPresent(Singleton.class) ? Singleton.class
                : beanClass.isAnnotationPresent(ApplicationScoped.class) ? ApplicationScoped.class
                        : beanClass.isAnnotationPresent(RequestScoped.class) ? RequestScoped.class : Dependent.class;
    }

    @Override
    public String getIdentifier() {
        return beanClass.getName();
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        // Dependent beans bypass the contexts, so each call builds a new instance. Any other scope
        // needs its context to be active, and that context returns its stored instance or calls
        // create once to make it.
        if (scope == Dependent.class) {
            return create(creationalContext);
        }
        return Arc.container().getActiveContext(scope).get(this, creationalContext);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T create(CreationalContext<T> creationalContext) {
        if (synthetic) {
            // The creational context is unused here. A supplier must already be in the map under
            // the bean class name when the bean is first created.
            return (T) ArcRecorder.supplierMap.get(getIdentifier()).get();
        }
        try {
            Constructor<?> constructor = null;
            for (Constructor<?> candidate : beanClass.getDeclaredConstructors()) {
                if (candidate.isAnnotationPresent(Inject.class)) {
                    constructor = candidate;
                }
            }
            // Without an @Inject constructor, a no-argument constructor is required. If there is
            // none, the NoSuchMethodException ends up as the IllegalStateException below.
            if (constructor == null) {
                constructor = beanClass.getDeclaredConstructor();
            }
            Parameter[] parameters = constructor.getParameters();
            Object[] arguments = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                arguments[i] = injected(parameters[i], parameters[i].getParameterizedType());
            }
            constructor.setAccessible(true);
            T instance = beanClass.cast(constructor.newInstance(arguments));
            List<Class<?>> hierarchy = new ArrayList<>();
            // Inserting at the front makes the list run from the topmost superclass below Object
            // down to the bean class: for B extends A it is [A, B]. So superclass fields are
            // injected first, and superclass @PostConstruct methods run first.
            for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Inject.class)) {
                        field.setAccessible(true);
                        field.set(instance, injected(field, field.getGenericType()));
                    }
                }
            }
            // Starts only after every field in the hierarchy is filled, so a @PostConstruct method
            // can rely on all injected fields.
            for (Class<?> c : hierarchy) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(PostConstruct.class)) {
                        method.setAccessible(true);
                        method.invoke(instance);
                    }
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the bean " + beanClass.getName(), e);
        }
    }

    // The value of an injection point: a field or a constructor parameter of the given type.
    private static Object injected(AnnotatedElement injectionPoint, Type type) {
        ArcContainer container = Arc.container();
        Class<?> rawType = Config.rawType(type);
        // @ConfigProperty takes precedence over every other rule. The named setting, or else the
        // annotation's default, is converted by the converter registered for the raw type. The
        // current config must be a SmallRyeConfig for the cast to hold.
        ConfigProperty property = injectionPoint.getAnnotation(ConfigProperty.class);
        if (property != null) {
            SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
            String value = config.getOptionalValue(property.name(), String.class).orElse(property.defaultValue());
            return config.convertValue(property.name(), value, config.requireConverter(rawType));
        }
        Annotation[] required = qualifiersOf(injectionPoint.getAnnotations()).toArray(new Annotation[0]);
        // Instance<IdentityProvider<?>> is looked up as Instance<IdentityProvider>, as the bean types are raw.
        if (rawType == Instance.class) {
            return container.select(Config.rawType(Config.typeArgument(type)), required);
        }
        if (rawType == Event.class) {
            return container.beanManager().getEvent().select(Config.rawType(Config.typeArgument(type)), required);
        }
        if (rawType == BeanManager.class) {
            return container.beanManager();
        }
        // Any other type is looked up by its raw class with the point's qualifiers and resolved at
        // once, so the injected value is the instance itself.
        return container.instance(rawType, required).get();
    }

    private static List<Annotation> qualifiersOf(Annotation[] annotations) {
        List<Annotation> qualifiers = new ArrayList<>();
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(Qualifier.class)) {
                qualifiers.add(annotation);
            }
        }
        return qualifiers;
    }
}
