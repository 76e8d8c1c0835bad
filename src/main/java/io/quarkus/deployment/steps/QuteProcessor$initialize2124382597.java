/*
 * Builds the Qute template context. It gathers twenty value resolver class names, one template
 * path, an empty tag list and a one-entry variant map, passes them to QuteRecorder.createContext,
 * and stores the result under proxykey112. The slot pairs alias each other only so the same list
 * or map is passed on by slot; no copies are made.
 */
package io.quarkus.deployment.steps;

public class QuteProcessor$initialize2124382597 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("QuteProcessor.initialize");
        deploy_0(context, new Object[12]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] slots) {
        slots[0] = new io.quarkus.qute.runtime.QuteRecorder();
        // The initial capacity of 20 matches the twenty add calls that follow, so the list does
        // not grow during setup; adding one more resolver only costs a resize.
        slots[2] = new java.util.ArrayList(20);
        java.util.List resolverClasses = (java.util.List) slots[2];
        // The resolver classes are named as strings, so the compiler does not catch a misspelled
        // or renamed class; the order of the add calls is the list order passed to createContext.
        resolverClasses.add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_takeLast_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.NumberTemplateExtensions_Extension_ValueResolver_mod_bd066910099671b808afec3771a44518fddd2bc9");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_getByIndex_657afe9a25009c92a9bdafe71a002284cc5c15d2");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Namespace_Extension_ValueResolver_714eea0f4c980736bde0065fe73f573487f08e3a_5");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_get_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_containsKey_c312eb3fc6948f9b67e43528a7682ca853ccafa2");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_take_61a55da54cd4263e9dff1c28f2ed031026e30ccf");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_6");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_7");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Namespace_Extension_ValueResolver_3442496b96dd01591a8cd44b1eec1368ab728aba_2");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_map_2916869ff3e33525b6b33460e43bcf5d56e2e69c");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_20fff29d757fefef0946b2d3432680c31e8cb1e1");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.CollectionTemplateExtensions_Extension_ValueResolver_reversed_c79dcd7e0c0c2e87acbcdb6425088ca1593854ca");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.ConfigTemplateExtensions_Namespace_Extension_ValueResolver_dfba7aade0868074c2861c98e2a9a92f3178a51b_5");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Extension_ValueResolver_fmtInstance_0e0c8527d491c736ae8021d28078331a20315a36");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Extension_ValueResolver_fmtInstance_6f657fb2a556a9885d398f282d9ed1dab1b37921");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_751439945e2ab1b1668ce644124b107cc3b9867b");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.TimeTemplateExtensions_Extension_ValueResolver_format_9d2fa65ff1dc33288b60815fc775a809a8f911d2");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.StringTemplateExtensions_Namespace_Extension_ValueResolver_3442496b96dd01591a8cd44b1eec1368ab728aba_3");
        resolverClasses.add("io.quarkus.qute.runtime.extensions.MapTemplateExtensions_Extension_ValueResolver_get_bc0571c57a00283edd7750dce31b35b7894dab35");
        slots[3] = resolverClasses;
        // This list holds one template path; the same file name is added again below as the only
        // variant of that template.
        slots[4] = new java.util.ArrayList(1);
        java.util.List templatePaths = (java.util.List) slots[4];
        templatePaths.add("kogito-cache-default.xml");
        slots[5] = templatePaths;
        // No tags are added, so the tag list reaches createContext empty.
        slots[6] = new java.util.ArrayList();
        slots[7] = slots[6];
        // The variant map is created in slot 10 before its value list exists, and it is filled
        // later; slot 11 aliases it only after the put.
        slots[10] = new java.util.HashMap();
        slots[8] = new java.util.ArrayList();
        java.util.ArrayList variantFiles = (java.util.ArrayList) slots[8];
        variantFiles.add("kogito-cache-default.xml");
        slots[9] = variantFiles;
        java.util.HashMap variants = (java.util.HashMap) slots[10];
		java.util.ArrayList variantList = (java.util.ArrayList) slots[9];
		// The key is the template path with its .xml suffix dropped, and its value is a list that
		// holds only that file, so this template has exactly one variant.
		variants.put("kogito-cache-default", variantList);
		slots[11] = variants;
        java.util.List resolvers=(java.util.List) slots[3];
        java.util.List templates=(java.util.List) slots[5];
        java.util.List tags=(java.util.List) slots[7];
        java.util.HashMap variantMap=(java.util.HashMap) slots[11];
        // The result is typed Object, so any reader of proxykey112 must cast it to the type that
        // createContext returns.
        Object quteContext=((io.quarkus.qute.runtime.QuteRecorder) slots[0]).createContext(resolvers, templates, tags, variantMap);
        context.putValue("proxykey112", quteContext);
    }

}
